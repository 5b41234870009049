/*
 * Docks a BaseDialog at the bottom edge, full width and content height.
 */
package com.alritec.module_base.base_dialog;

import android.view.Gravity;

public abstract class BaseBottomDialog extends BaseDialog {

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
