/*
 * Shows a short toast through the application context, so the toast holds no reference to a passed
 * activity.
 */
package com.alritec.module_base.base_im.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
