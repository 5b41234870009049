/*
 * Builds a horizontally scrolling tab strip for a ViewPager. bindViewPager links the pager's
 * scroll and selection events to this indicator through ViewPagerHelper, then installs a
 * CommonNavigator whose adapter makes one ScaleTransitionPagerTitleView per title. Swiping the
 * pager moves the selection in the strip, and tapping a title moves the pager, so both stay on the
 * same index. The navigator is built with the context kept from the constructor.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab strip over a ViewPager whose selected title grows and turns bold (ScaleTransitionPagerTitleView).
 * Tapping a title selects the page with the same index.
 */
public class TyHomeIndicator extends MagicIndicator {

    /**
     * Kept from whichever constructor ran, because bindViewPager needs it to build the navigator.
     */
    private Context context;

    public TyHomeIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyHomeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Colours are "#AARRGGBB" or "#RRGGBB" strings, the text size is in sp.
     */
    public void bindViewPager(ViewPager viewPager, String[] titles, String normalColor, String selectedColor, int textSize) {
        // Binding happens first so that the navigator set at the end receives the pager's scroll
        // and selection callbacks.
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles must match the pager's pages in number and order, because the title at
                // index i is page i.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(textSize);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // both colours must be in the documented form.
                titleView.setNormalColor(Color.parseColor(normalColor));
                titleView.setSelectedColor(Color.parseColor(selectedColor));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The scaled title marks the selection: no line under it.
                return null;
            }
        });
        // false lets each title keep its own width and lets the strip scroll, instead of splitting
        // the view's width evenly.
        commonNavigator.setAdjustMode(false);
        setNavigator(commonNavigator);
    }
}
