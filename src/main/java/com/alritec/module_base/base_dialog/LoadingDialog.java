/*
 * Shows the loading layout over a transparent window, and touches outside it do not dismiss it.
 * The back key can still cancel it, because setCancelable is never called.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alritec.module_base.R;

/** A spinner over the screen while something loads. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.base_dialog_loading);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
