/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.webkit.WebView;

public final class JsInterfaceHolder {
    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** Lets the page's JavaScript call object's @JavascriptInterface methods as window.name. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
