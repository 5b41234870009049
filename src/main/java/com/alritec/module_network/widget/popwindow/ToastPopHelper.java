/*
 * Shows a CommonPop message and closes it from a timer on the main thread.
 */
package com.alritec.module_network.widget.popwindow;

import android.os.Handler;
import android.os.Looper;

public class ToastPopHelper {

    public static void showMessage(String message) {
        showMessageWithCallback(message, null);
    }

    /**
     * The delayed task dismisses the popup only if it is still showing, then calls callback if one
     * was given, so the callback runs even when the popup was closed earlier.
     */
    public static void showMessageWithCallback(final String message, final DismissCallback callback) {
        final CommonPop popup = new CommonPop(message);
        popup.showPopupWindow();
        // dismiss the popup automatically after two seconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        }, 2000);
    }

    public interface DismissCallback {

        void onDismiss();
    }
}
