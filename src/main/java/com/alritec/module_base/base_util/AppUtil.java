package com.alritec.module_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_network.config.ApiEnvironment;

/** The app's own switches, kept in its preferences. */
public class AppUtil {
    private static final String BALL_TYPE = "ball_type";
    private static final String TEST_ENV = "test_env";

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("app_util", Context.MODE_PRIVATE);
    }

    /** The magic-ball lottery last chosen, "magic_ball" until one is saved. */
    public static String getBallType() {
        return prefs().getString(BALL_TYPE, "magic_ball");
    }

    public static void saveBallType(String type) {
        prefs().edit().putString(BALL_TYPE, type).apply();
    }

    public static boolean isTestEnv() {
        return prefs().getBoolean(TEST_ENV, false);
    }

    public static void setTestEnv(boolean testEnv) {
        prefs().edit().putBoolean(TEST_ENV, testEnv).commit();
        ApiEnvironment.isTestEnv = testEnv;
    }

    /** Whether mic seats show the users' head frames: they always do. */
    public static boolean isHeadFrameEnabled() {
        return true;
    }
}
