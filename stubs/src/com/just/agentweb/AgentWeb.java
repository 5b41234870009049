/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A WebView put into a parent view, with the caller's clients installed and JavaScript on.
 * Built by AgentWeb.with(fragment).setAgentWebParent(...).closeIndicator()...createAgentWeb()
 * .ready().go(url).
 */
public final class AgentWeb {
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.fragment.requireActivity();
        WebView webView;
        View layout;
        if (builder.webLayout != null) {
            webView = builder.webLayout.getWebView();
            layout = builder.webLayout.getLayout();
        } else {
            webView = new WebView(activity);
            layout = webView;
        }
        // The error view lies over the page, hidden until the main page fails to load.
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        if (builder.errorLayout != 0) {
            View errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            View clickView = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            clickView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            client.errorView = errorView;
        }
        builder.parent.addView(frame, builder.params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        webCreator = new WebCreator(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Kept for the callers' sake: JavaScript interfaces are safe on every Android this app runs on. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final CommonBuilder common = new CommonBuilder();

        private AgentBuilder(Fragment fragment) {
            common.fragment = fragment;
        }

        /** The web view goes into parent with these layout params. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            common.parent = parent;
            common.params = params;
            return new IndicatorBuilder(common);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        private IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** No progress bar: this stand-in draws none anyway. */
        public CommonBuilder closeIndicator() {
            return common;
        }
    }

    public static final class CommonBuilder {
        private Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId = -1;
        private IWebLayout webLayout;

        private CommonBuilder() {
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Shown when the main page fails to load; a tap on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** The web view and the view around it come from webLayout instead of a new WebView. */
        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** Kept for the callers' sake: the caller's WebViewClient decides where links go. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Kept for the callers' sake: the caller's WebViewClient decides where links go. */
        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
