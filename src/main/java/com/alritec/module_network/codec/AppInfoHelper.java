package com.alritec.module_network.codec;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public class AppInfoHelper {

    /** The first eight characters of the id, in capitals. */
    public static String formatDeviceId(String deviceId) {
        return deviceId.substring(0, Math.min(8, deviceId.length())).toUpperCase();
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
