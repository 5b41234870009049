/*
 * Writes debug-level log lines, under a fixed tag unless a tag is given.
 */
package com.alritec.module_network.codec;

import android.util.Log;

public class Logger {
    private static final String TAG = "alritec";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }
}
