package com.alritec.module_base.base_dialog;

import android.view.Gravity;
import android.view.ViewGroup;

public abstract class BaseCenterDialog extends BaseDialog {

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
