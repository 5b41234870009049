/*
 * setCharmLevel and setWealthLevel both go through show. It sets the prefixed text, hides the
 * badge when the level is not positive, and gives it a new rounded background in the chosen color.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alritec.module_base.base_util.DensityUtils;

/** A small level badge: pink for charm, gold for wealth; hidden at level 0. */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        // The size is in sp, the unit setTextSize uses by default.
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
    }

    public void setCharmLevel(int level) {
        // Example: level 5 shows "魅5" on pink.
        show("魅" + level, level, 0xFFFF5E9C);
    }

    public void setWealthLevel(int level) {
        show("富" + level, level, 0xFFF5A623);
    }

    private void show(String text, int level, int color) {
        // Zero and negative levels are GONE and take no space, though text and background are
        // still set.
        setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dp2px(8));
        setBackground(background);
    }
}
