package com.alritec.module_base.base_util;

import android.app.Activity;

import com.alritec.module_base.base_dialog.ConfirmDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/** Asks for runtime permissions; when they are refused it explains why they are needed. */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * onGranted when every permission is granted. Otherwise onDenied, and a dialog with title and
     * desc (what the permission is for) offers the app's settings page to grant it there.
     */
    public static void request(Activity activity, String title, String desc, PermissionCallback callback,
                               String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                callback.onDenied();
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitleText(title);
                dialog.setContentText(desc);
                dialog.setConfirmButton("去设置", v -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity);
                });
                dialog.setCancelButton("取消", v -> dialog.dismiss());
                dialog.show();
            }
        });
    }
}
