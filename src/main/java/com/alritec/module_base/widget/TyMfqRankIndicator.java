/*
 * Sets up an equal-width tab strip for a ViewPager. setupWithViewPager binds the pager to this
 * indicator, resolves both colours once through parse, and installs a CommonNavigator whose
 * adapter creates a ColorTransitionPagerTitleView for each title. The title colours fade between
 * normal and selected as the pager scrolls, and tapping title i sets page i. Subclasses reuse this
 * setup unchanged.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Lottery tab strip over a ViewPager: titles share the width, the selected one in its colour;
 * tapping a title selects that page. An empty colour is white.
 */
public class TyMfqRankIndicator extends MagicIndicator {

    public TyMfqRankIndicator(Context context) {
        super(context);
    }

    public TyMfqRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager, String[] titles, String normalColor, String selectedColor) {
        ViewPagerHelper.bind(this, viewPager);
        // Both colours are parsed once here rather than once per title, so every title view gets
        // the same two ints.
        int normal = parse(normalColor);
        int selected = parse(selectedColor);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends its text colour between the two colours according to
                // scroll progress.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(normal);
                titleView.setSelectedColor(selected);
                titleView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline is drawn; the colour change alone marks the
                // selected tab.
                return null;
            }
        });
        // true spreads the titles over the full width, so with three titles each gets a third.
        commonNavigator.setAdjustMode(true);
        setNavigator(commonNavigator);
    }

    private static int parse(String color) {
        // A null or empty string becomes Color.WHITE; anything else goes to Color.parseColor,
        // which throws on a string it cannot parse.
        return TextUtils.isEmpty(color) ? Color.WHITE : Color.parseColor(color);
    }
}
