/*
 * TextView badge that shows an age next to a sex symbol. It has a fixed background, white 10 sp
 * text and small padding. The sex is stored as the view's selected state.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.DensityUtils;

public class SexAndAgeView extends TextView {
    private Context context;

    public SexAndAgeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SexAndAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SexAndAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Context.getDrawable needs API 21, so older versions keep the default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(context.getDrawable(R.drawable.base_bg_sex_and_age));
        }
        // The relative variant puts the symbol on the start side, which is the right side in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_sex_symbol_start, 0, 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(10);
        // 2 dp of horizontal and 1 dp of vertical padding, converted to pixels.
        setPadding(DensityUtils.dp2px(2), DensityUtils.dp2px(1), DensityUtils.dp2px(2), DensityUtils.dp2px(1));
    }

    public void setSexAndAge(int sex, int age) {
        setSeleted(sex);
        // An age of zero or less shows empty text, leaving only the symbol.
        if (age > 0) {
            setText(String.valueOf(age));
        } else {
            setText("");
        }
    }

    public void setSeleted(int sex) {
        // sex 0 makes the view selected and any other value unselects it, so selected-state
        // drawables see sex 0 as selected.
        setSelected(sex == 0 ? true : false);
    }
}
