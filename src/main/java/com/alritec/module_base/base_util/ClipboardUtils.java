/*
 * Copies plain text to the system clipboard under the label "text", replacing whatever clip it
 * held.
 */
package com.alritec.module_base.base_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /** Puts the text on the system clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
