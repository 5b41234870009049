/*
 * Builds a scrolling tab strip over a ViewPager. setTitles and setViewPager each bind the pager to
 * this indicator and then install a fresh CommonNavigator. Its adapter makes one clip-colored
 * title per label and a rounded line indicator behind the current title. setTitles uses the
 * caller's labels and sets a text size; setViewPager uses the fixed tabTitles. A tap on a title
 * moves the pager, and the pager's scroll then drives the indicator through the binding.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_util.DensityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TyFamilyDataIndicator extends MagicIndicator {

    /**
     * Used only by setViewPager, whose adapter reports exactly this many titles, so that pager
     * should have three pages.
     */
    private String tabTitles[] = {"日榜", "周榜", "月榜"};
    private String clipColor = "#FFFFFF";
    /**
     * Unselected title color: white with alpha 0x80, about half opacity; clipColor is drawn over
     * the part of a title its page has scrolled into.
     */
    private String textColor = "#80FFFFFF";
    /**
     * Kept from the constructor because both setup methods build the navigator after construction.
     */
    private Context context;

    public TyFamilyDataIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyFamilyDataIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Each call replaces the navigator and rebuilds every tab. Titles should match the pager's
     * pages one to one, since a tapped title's index goes straight to setCurrentItem.
     */
    public void setTitles(ViewPager viewPager, String[] titles) {
        // Binding first lets pager scroll and selection events reach this indicator and move the
        // line and clip colors.
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // 18dp of padding on each side sets each tab's width, because adjust mode is
                // turned off below.
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 18), 0, UIUtil.dip2px(context, 18), 0);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextSize(DensityUtils.sp(14));
                clipPagerTitleView.setClipColor(Color.parseColor(clipColor));
                clipPagerTitleView.setTextColor(Color.parseColor(textColor));
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 32dp-tall line with a 25dp corner radius draws as a rounded pill behind the
                // selected title rather than as an underline.
                indicator.setLineHeight(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 25));
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#953AFF"));
                return indicator;
            }
        });
        // With adjust mode off, titles keep their padded width and the strip scrolls instead of
        // splitting the indicator's width equally.
        commonNavigator.setAdjustMode(false);
        setNavigator(commonNavigator);
    }

    /**
     * Same construction as setTitles, but with tabTitles and no text size call, so these titles
     * keep the view's default size.
     */
    public void setViewPager(ViewPager viewPager) {
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 18), 0, UIUtil.dip2px(context, 18), 0);
                clipPagerTitleView.setText(tabTitles[index]);
                clipPagerTitleView.setClipColor(Color.parseColor(clipColor));
                clipPagerTitleView.setTextColor(Color.parseColor(textColor));
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 25));
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#953AFF"));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        setNavigator(commonNavigator);
    }

}
