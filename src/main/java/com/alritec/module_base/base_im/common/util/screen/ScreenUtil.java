/*
 * density is read once from system resources when the class loads. getStatusBarHeight looks up the
 * platform's status_bar_height dimension and returns 0 when it is not found.
 */
package com.alritec.module_base.base_im.common.util.screen;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
