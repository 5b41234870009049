package com.alritec.module_base.base_util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

/** A list of heights, 140 to 220 cm, to pick one from; the pick is shown in textView as "Ncm". */
public class HeightPicker {
    private static final int MIN = 140;
    private static final int MAX = 220;

    public interface OnHeightSelectedListener {
        void onHeightSelected(int height);
    }

    /** current (cm) is preselected when it is in the list. */
    public static void show(Activity activity, TextView textView, OnHeightSelectedListener listener, int current) {
        String[] items = new String[MAX - MIN + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = (MIN + i) + "cm";
        }
        new AlertDialog.Builder(activity)
                .setTitle("身高")
                .setSingleChoiceItems(items, current - MIN, (dialog, which) -> {
                    dialog.dismiss();
                    textView.setText(items[which]);
                    listener.onHeightSelected(MIN + which);
                })
                .show();
    }
}
