package com.alritec.module_base.base_util;

import android.content.Context;

import com.alritec.module_base.base_im.common.ToastUtils;

/** Error codes the app answers in one way wherever they come from. */
public class ErrorCodeUtils {
    private static final int NO_COINS = 1005002;

    /** True when the code was handled here, so the caller shows nothing more. */
    public static boolean handle(Context context, int code) {
        if (code == NO_COINS) {
            ToastUtils.show(context, "金币不足，请先充值");
            return true;
        }
        return false;
    }
}
