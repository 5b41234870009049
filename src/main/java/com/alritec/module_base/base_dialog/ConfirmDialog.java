/*
 * Builds its views in the constructor, so the text and button setters work before show is called.
 * The transparent window background set in onCreate lets the layout's own background show. Neither
 * button dismisses the dialog by itself; only the listener passed with it runs.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alritec.module_base.R;

/** A question with a confirm and a cancel button; each button runs the listener it was given. */
public class ConfirmDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvConfirm;
    private final TextView tvCancel;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        // Setting the content view here makes findViewById work in the constructor, before
        // onCreate.
        setContentView(R.layout.base_dialog_confirm);
        tvTitle = findViewById(R.id.tvConfirmTitle);
        tvContent = findViewById(R.id.tvConfirmContent);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel = findViewById(R.id.tvCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setContentText(String content) {
        tvContent.setText(content);
    }

    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        tvConfirm.setText(text);
        // This replaces any earlier listener, and a null listener leaves the button doing nothing.
        tvConfirm.setOnClickListener(listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
    }
}
