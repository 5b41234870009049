package com.alritec.module_base.base_dialog;

import android.view.Gravity;

public abstract class BaseCenterDialog extends BaseDialog {

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** The window takes the size that the layout's root declares. */
    @Override
    protected int getWidth() {
        return rootParams.width;
    }

    @Override
    protected int getHeight() {
        return rootParams.height;
    }
}
