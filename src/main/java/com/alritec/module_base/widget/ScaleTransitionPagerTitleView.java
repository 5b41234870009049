/*
 * Pager tab title that scales with the swipe on top of the parent's color transition. The title
 * grows to full size and turns bold as it is entered, and shrinks toward minScale and turns
 * regular as it is left.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully unselected title; 1.0 is the selected size.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int enteringIndex, int totalTabCount, float enterPercent, boolean leftToRight) {
        super.onEnter(enteringIndex, totalTabCount, enterPercent, leftToRight);
        // Interpolates from minScale to 1. With minScale 0.75 and enterPercent 0.5 the scale is
        // 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onLeave(int leavingIndex, int totalTabCount, float leavePercent, boolean leftToRight) {
        super.onLeave(leavingIndex, totalTabCount, leavePercent, leftToRight);
        // Runs from 1 down to minScale. A leavePercent of 0 gives 1.0, and 1 gives 0.75.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
        setTypeface(Typeface.DEFAULT);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Used only at the next onEnter or onLeave, so titles already on screen keep their current
     * scale until then.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
