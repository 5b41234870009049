package com.alritec.module_base.base_util;

import com.alritec.module_base.base_api.res_data.VersionBean;
import com.alritec.module_base.base_dialog.ConfirmDialog;
import com.alritec.module_base.room.AppContext;

/** Tells the user, over the screen in front, that a newer version is out and what it brings. */
public class UpdateHelper {

    public static void showUpdateDialog(VersionBean bean) {
        ConfirmDialog dialog = new ConfirmDialog(AppContext.getCurrentActivity());
        dialog.setTitleText("发现新版本 V" + bean.getVersion());
        dialog.setContentText(bean.getContent());
        dialog.setConfirmButton("知道了", v -> dialog.dismiss());
        dialog.setCancelButton("取消", v -> dialog.dismiss());
        dialog.show();
    }
}
