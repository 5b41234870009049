/*
 * Puts account deletion behind a confirmation. Tapping the destroy entry builds a ConfirmDialog,
 * and only its confirm button calls destroyAccount. destroyAccount sends an encrypted body to the
 * user service's destroyUser and, on success, shows a toast and calls logout. The response is
 * observed with this activity as the lifecycle owner.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.ConfirmDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Map;

/** Deletes the account after a confirmation, then signs out. */
public class AccountManagerAc extends BaseAc {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountManagerAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_account_manager;
    }

    @Override
    public void initView() {
        findViewById(R.id.tvDestroy).setOnClickListener(v -> {
            // A new dialog is built on each tap. Its cancel button only dismisses it and leaves
            // the account untouched.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText("注销账号");
            dialog.setContentText("注销后账号的资料和资产将全部清除且无法恢复，确定注销吗？");
            dialog.setConfirmButton("确定注销", view -> {
                dialog.dismiss();
                destroyAccount();
            });
            dialog.setCancelButton(getString(R.string.cancel), view -> dialog.dismiss());
            dialog.show();
        });
    }

    private void destroyAccount() {
        // The map is empty, but it still goes through the encrypted body builder like every other
        // request here.
        Map<String, Object> map = new ArrayMap<>();
        ApiServiceProvider.getUserService().destroyUser(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtils.show(AccountManagerAc.this, "账号已注销");
                        // Signing out after the toast moves the user away from the account that
                        // was just deleted.
                        logout();
                    }
                }));
    }
}
