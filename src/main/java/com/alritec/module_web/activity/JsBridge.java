package com.alritec.module_web.activity;

import android.webkit.JavascriptInterface;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_im.common.util.screen.ScreenUtil;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_network.config.ApiEnvironment;

/** What the app's web pages may call, as window.JsObjectFromTyAndroid. */
public class JsBridge {
    /** The page shown, set by the web view's client; the bridge's calls come on another thread. */
    public volatile String pageUrl = "";

    @JavascriptInterface
    public String getToken() {
        return ApiEnvironment.isAppPage(pageUrl) ? AccountManager.getInstance().getToken() : "";
    }

    @JavascriptInterface
    public boolean getEv() {
        return ApiEnvironment.isTestEnv;
    }

    @JavascriptInterface
    public void launchIdentification() {
        RouteUtils.toIdentification();
    }

    @JavascriptInterface
    public void startPayAc() {
        RouteUtils.toPay("h5");
    }

    @JavascriptInterface
    public int getStatusbarHeight() {
        return (int) (ScreenUtil.getStatusBarHeight(BaseApplication.getInstance()) / ScreenUtil.density) * 2;
    }
}
