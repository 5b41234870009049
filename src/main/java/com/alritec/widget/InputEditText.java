/*
 * Wraps AppCompatEditText for the room chat input with no added behaviour, so it can be built from
 * code or from layout XML.
 */
package com.alritec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The room chat input field. */
public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
