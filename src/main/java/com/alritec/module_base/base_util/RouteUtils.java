/*
 * navigate chooses the target from the route string alone: empty does nothing, a leading "http"
 * goes to openWeb, anything else to the router. openWeb depends on AppContext having an activity
 * in front. The other methods open fixed RouterPath routes, some with a string extra.
 */
package com.alritec.module_base.base_util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.constant.RouterPath;
import com.alritec.module_base.room.AppContext;
import com.alritec.module_web.WebDialog;

/**
 * Opens a route: a web address in the in-app web dialog, any other route through the app's
 * router (a route without a leading slash goes under /app/).
 */
public class RouteUtils {

    public static void navigate(String route) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the router.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        if (route.startsWith("http")) {
            openWeb(route);
            return;
        }
        // Example: "room/setting" becomes "/app/room/setting", while "/room/setting" is used
        // unchanged.
        ARouter.getInstance().build(route.startsWith("/") ? route : "/app/" + route).navigation();
    }

    public static void openWeb(String url) {
        // With no activity in front, or one that is not a FragmentActivity, nothing is shown.
        Activity activity = AppContext.getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            new WebDialog(url).show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    public static void openUserProfile(String userId) {
        ARouter.getInstance().build(RouterPath.userProfile).withString("userId", userId).navigation();
    }

    public static void openUserCard(String userNumber) {
        // The user number is sent under the key "userId", the same key openUserProfile uses.
        ARouter.getInstance().build(RouterPath.userCard).withString("userId", userNumber).navigation();
    }

    public static void toIdentification() {
        navigate(RouterPath.identification);
    }

    public static void toPay(String source) {
        ARouter.getInstance().build(RouterPath.pay).withString("source", source).navigation();
    }

    public static void toRoomSetting() {
        navigate(RouterPath.roomSetting);
    }
}
