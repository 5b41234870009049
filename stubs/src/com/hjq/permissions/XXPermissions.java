/* Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: only the members this app calls. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions. request() reports onGranted at once when every permission is
 * already granted; otherwise the system asks the user through the activity (an androidx
 * permission request), and the answer is reported: onGranted when all are granted, else onGranted
 * with those granted (if any) and onDenied with the rest.
 */
public final class XXPermissions {
    private static int requests;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        launcher = activity.getActivityResultRegistry().register("XXPermissions#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
                    launcher.unregister();
                    report(activity, answer, callback);
                });
        launcher.launch(permissions.toArray(new String[0]));
    }

    private void report(Activity activity, Map<String, Boolean> answer, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(answer.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // refused without a rationale to show: the user said not to ask again
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    /** Opens the system's settings page for this app, where the user can grant its permissions. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
