/*
 * Docks a BaseDialog at the end edge as a panel that is as wide as its content and as tall as the
 * screen.
 */
package com.alritec.module_base.base_dialog;

import android.view.Gravity;
import android.view.ViewGroup;

public abstract class BaseRightDialog extends BaseDialog {

    @Override
    protected int getGravity() {
        // END follows layout direction, so under right-to-left layout the panel sits on the left.
        return Gravity.END;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
