/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Supplies the web view AgentWeb uses, and the view around it that goes into the parent. */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
