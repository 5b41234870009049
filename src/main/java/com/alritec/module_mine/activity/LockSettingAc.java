/*
 * Lets the user set or change a four-digit lock password. initView configures two PwdEditText
 * boxes and calls loadInfo, which asks the server whether a password exists, updates the status
 * text and shows the old-password box only when one does. save checks the lengths and sends both
 * values to bindPassword. On success it clears the new box and reloads, which may now reveal the
 * old-password box. hasPassword carries loadInfo's answer over to save's check.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.PwdInfoBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.widget.PwdEditText;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Map;

/** Sets the 4-digit lock password; changing a set one needs the old one. */
public class LockSettingAc extends BaseAc {
    private TextView tvLockState;
    private PwdEditText pwdOld;
    private PwdEditText pwdNew;
    /**
     * This stays false until loadInfo answers, so a save before then skips the old-password check.
     */
    private boolean hasPassword;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LockSettingAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_lock_setting;
    }

    @Override
    public void initView() {
        tvLockState = findViewById(R.id.tvLockState);
        pwdOld = findViewById(R.id.pwdOld);
        pwdNew = findViewById(R.id.pwdNew);
        // The 4 matches the length that save requires, and both boxes use the same settings.
        pwdOld.setup(R.drawable.mine_bg_pwd_box, 4, 10, R.color.base_white, R.color.base_text, 20);
        pwdNew.setup(R.drawable.mine_bg_pwd_box, 4, 10, R.color.base_white, R.color.base_text, 20);
        pwdOld.setShowPwd(false);
        pwdNew.setShowPwd(false);
        // Finishing the old password moves input focus straight to the new one.
        pwdOld.setOnTextFinishListener(text -> pwdNew.requestInputFocus());
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
        loadInfo();
    }

    private void loadInfo() {
        Map<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getUserService().getPasswordInfo(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<PwdInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PwdInfoBean> data) {
                        hasPassword = data.getData().isHasPassword();
                        tvLockState.setText(hasPassword ? "已设置密码，修改请输入原密码" : "未设置密码");
                        pwdOld.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    private void save() {
        // The old box is checked only when a password exists; otherwise only the new box must hold
        // 4 digits.
        if ((hasPassword && pwdOld.getPwdText().length() < 4) || pwdNew.getPwdText().length() < 4) {
            ToastUtils.show(this, "请输入4位数字密码");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // oldPassword is sent even when its box is hidden, in which case it carries whatever that
        // box contains.
        map.put("oldPassword", pwdOld.getPwdText());
        map.put("password", pwdNew.getPwdText());
        ApiServiceProvider.getUserService().bindPassword(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtils.show(LockSettingAc.this, "设置成功");
                        pwdNew.clear();
                        loadInfo();
                    }

                    @Override
                    public void onFinish() {
                        // This clears the old box when the request ends, while the new box is
                        // cleared only on success.
                        pwdOld.clear();
                    }
                }));
    }
}
