/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The user confirmed date; v is the view show() was called for, null here. */
    void onTimeSelect(Date date, View v);
}
