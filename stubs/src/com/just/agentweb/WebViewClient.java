/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** An android.webkit.WebViewClient that also shows AgentWeb's error view when the main page fails. */
public class WebViewClient extends android.webkit.WebViewClient {
    View errorView;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
