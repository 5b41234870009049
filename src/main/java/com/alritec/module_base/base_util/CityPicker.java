/*
 * Shows a titled dialog listing a fixed set of cities. Tapping a row indexes CITIES with that row
 * and passes the city name to the listener, and the list dialog closes on that tap.
 */
package com.alritec.module_base.base_util;

import android.app.Activity;
import android.app.AlertDialog;

/** A list of cities to pick one from. */
public class CityPicker {
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "成都",
            "重庆", "武汉", "西安", "长沙", "天津", "郑州", "青岛", "厦门"};

    public interface OnCitySelectedListener {
        void onCitySelected(String cityName);
    }

    public static void show(Activity activity, OnCitySelectedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("所在城市")
                .setItems(CITIES, (dialog, which) -> listener.onCitySelected(CITIES[which]))
                .show();
    }
}
