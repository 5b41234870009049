/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date picker dialog over the builder's context. Confirming it (its OK button) hands the chosen
 * day (at the set date's time of day) to the OnTimeSelectListener.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    /** Called by TimePickerBuilder.build(). startDate and endDate may be null for no limit. */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.date = (Calendar) date.clone();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> select(year, month, day),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.show();
    }

    private void select(int year, int month, int day) {
        date.set(year, month, day);
        listener.onTimeSelect(date.getTime(), null);
    }
}
