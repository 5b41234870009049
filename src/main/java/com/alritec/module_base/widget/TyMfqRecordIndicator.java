package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The magic ball record dialog's tabs, the same strip as the rank tabs. */
public class TyMfqRecordIndicator extends TyMfqRankIndicator {

    public TyMfqRecordIndicator(Context context) {
        super(context);
    }

    public TyMfqRecordIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
