/*
 * Switches teen mode on or off, and each direction needs a four-digit password. loadInfo reads the
 * current state into open and sets both the status text and the switch label. operate sends the
 * opposite of open, together with the typed password, to operateTeenager and reloads the state on
 * success. The password box is cleared when each request ends.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.TeenAgerInfoBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.widget.PwdEditText;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Map;

/** Turns teen mode on with a 4-digit password; turning it off needs the same password. */
public class TeenAgersAc extends BaseAc {
    private TextView tvTeenState;
    private TextView tvTeenSwitch;
    private PwdEditText pwdTeen;
    /**
     * This holds the last state the server reported. It stays false until loadInfo answers, so a
     * tap before then asks to turn the mode on.
     */
    private boolean open;

    /** fromSetting: opened from the settings screen (the only caller); the page is the same. */
    public static void launch(Context context, boolean fromSetting) {
        context.startActivity(new Intent(context, TeenAgersAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_teenagers;
    }

    @Override
    public void initView() {
        tvTeenState = findViewById(R.id.tvTeenState);
        tvTeenSwitch = findViewById(R.id.tvTeenSwitch);
        pwdTeen = findViewById(R.id.pwdTeen);
        // The box uses the same settings as the lock screen, and the 4 matches the length operate
        // requires.
        pwdTeen.setup(R.drawable.mine_bg_pwd_box, 4, 10, R.color.base_white, R.color.base_text, 20);
        pwdTeen.setShowPwd(false);
        tvTeenSwitch.setOnClickListener(v -> operate());
        loadInfo();
    }

    private void loadInfo() {
        Map<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getUserService().getTeenagerInfo(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<TeenAgerInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<TeenAgerInfoBean> data) {
                        open = data.getData().isOpen();
                        tvTeenState.setText(open ? "青少年模式已开启" : "青少年模式未开启");
                        tvTeenSwitch.setText(open ? "关闭青少年模式" : "开启青少年模式");
                    }
                }));
    }

    private void operate() {
        if (pwdTeen.getPwdText().length() < 4) {
            ToastUtils.show(this, "请输入4位数字密码");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // The request asks for the opposite of the shown state: when open is true, this sends
        // false to switch the mode off.
        map.put("open", !open);
        map.put("password", pwdTeen.getPwdText());
        ApiServiceProvider.getUserService().operateTeenager(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        // open still holds the state from before the change, because loadInfo has
                        // not answered yet, so true here means the mode was just turned off.
                        ToastUtils.show(TeenAgersAc.this, open ? "已关闭青少年模式" : "已开启青少年模式");
                        loadInfo();
                    }

                    @Override
                    public void onFinish() {
                        // This clears the box when the request finishes, so the next switch needs
                        // the password typed again.
                        pwdTeen.clear();
                    }
                }));
    }
}
