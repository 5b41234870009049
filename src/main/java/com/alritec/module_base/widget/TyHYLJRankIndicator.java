package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The crystal box rank dialog's tabs, the same strip as the magic ball's. */
public class TyHYLJRankIndicator extends TyMfqRankIndicator {

    public TyHYLJRankIndicator(Context context) {
        super(context);
    }

    public TyHYLJRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
