/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.webkit.WebView;

/** Passes the host's lifecycle on to the web view. */
public final class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
