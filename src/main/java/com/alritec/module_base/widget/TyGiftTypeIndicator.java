package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The gift dialog's category tabs over its ViewPager, one title per tab (its toString); tapping a
 * title selects the page with the same index.
 */
public class TyGiftTypeIndicator extends TyFamilyDataIndicator {

    public TyGiftTypeIndicator(Context context) {
        super(context);
    }

    public TyGiftTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager, List<?> tabs) {
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(tabs.get(i));
        }
        setTitles(viewPager, titles);
    }
}
