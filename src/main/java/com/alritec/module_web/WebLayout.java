/*
 * Supplies AgentWeb with a WebView inflated from layout_web, returning that same view as both the
 * layout and the web view.
 */
package com.alritec.module_web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;

public class WebLayout implements IWebLayout {
    private WebView webView = null;

    public WebLayout(Activity activity) {
        // The root of layout_web must be a WebView, or this cast throws.
        webView = (WebView) LayoutInflater.from(activity).inflate(R.layout.layout_web, null);
    }

    @Override
    public ViewGroup getLayout() {
        return webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
