/*
 * Both methods convert with the system display metrics and round by adding 0.5: 10 dp at density
 * 2.75 gives 28 px.
 */
package com.alritec.module_base.base_util;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
