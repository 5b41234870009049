/*
 * Reads this app's own version code from the package manager.
 */
package com.alritec.module_network.codec;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public class AppInfoHelper {

    public static int getVersionCode(Context context) {
        try {
            // Casting the long keeps its low 32 bits, which hold versionCode. If the package
            // lookup fails, 0 is returned.
            return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
