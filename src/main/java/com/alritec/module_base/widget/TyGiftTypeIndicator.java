package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_util.DensityUtils;
import com.bytedance.applog.tracker.Tracker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.List;

/**
 * The gift dialog's category tabs over its ViewPager, one title per tab (its toString); tapping a
 * title selects the page with the same index.
 */
public class TyGiftTypeIndicator extends MagicIndicator {

    public TyGiftTypeIndicator(Context context) {
        super(context);
    }

    public TyGiftTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager, List<?> tabs) {
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setPadding(UIUtil.dip2px(context, 14), 0, UIUtil.dip2px(context, 14), 0);
                titleView.setText(String.valueOf(tabs.get(index)));
                titleView.setTextSize(DensityUtils.sp(14));
                titleView.setClipColor(Color.parseColor("#FFFFFF"));
                titleView.setTextColor(Color.parseColor("#888888"));
                titleView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 14));
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#953AFF"));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        setNavigator(commonNavigator);
    }
}
