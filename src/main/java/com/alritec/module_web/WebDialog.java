/*
 * Shows a URL in a transparent AgentWeb view inside a centred dialog, with a JsBridge exposed to
 * page script as JsObjectFromTyAndroid. initView rewrites the url argument for the test
 * environment, builds and loads the AgentWeb, then registers the bridge. The WebViewClient routes
 * custom-scheme links, passes each started page URL to the bridge, and shows a loading dialog from
 * page start to page finish. Lifecycle callbacks are forwarded to AgentWeb.
 */
package com.alritec.module_web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.room.AppContext;
import com.alritec.module_network.codec.Logger;
import com.alritec.module_network.config.ApiEnvironment;
import com.alritec.module_web.activity.JsBridge;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebDialog extends BaseCenterDialog {
    LinearLayout contentLayout;
    private AgentWeb agentWeb;
    LoadingDialog loadingDialog;
    private String url;
    /**
     * One bridge instance serves every page shown in this dialog, and its pageUrl field is updated
     * in onPageStarted.
     */
    private final JsBridge jsBridge = new JsBridge();

    public WebDialog() {
    }

    public WebDialog(String url) {
        setArgument("url", url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web;
    }

    @Override
    public void initView(View view) {
        // Binds the statusBarView in this layout and asks for dark status bar text and icons.
        ImmersionBar.with(this).statusBarView(R.id.statusBarView).statusBarDarkFont(true).init();
        contentLayout = view.findViewById(R.id.parent);
        url = getArguments().getString("url");
        Logger.log("old webUrl=" + url);
        // Both URLs are logged so the effect of the test rewrite can be seen.
        url = rewriteUrlForTest(url);
        Logger.log("new webUrl=" + url);
        // The chain attaches the view to contentLayout and shows base_layout_error on a main-frame
        // error. It takes its WebView from WebLayout and finally loads getUrl(), which by then
        // holds the rewritten URL.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout
                        , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                                , LinearLayout.LayoutParams.MATCH_PARENT)) //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout
                //  ，那么第二参数需要传入 RelativeLayout.LayoutParams
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.base_layout_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(getActivity()))//自定义
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());

        agentWeb.getWebCreator().getWebView().setBackgroundColor(Color.TRANSPARENT);
        agentWeb.getWebCreator().getWebView().getBackground().setAlpha(0);
        agentWeb.getJsInterfaceHolder().addJavaObject("JsObjectFromTyAndroid", jsBridge);
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    /**
     * In onPause, onResume and onDestroy, AgentWeb's web lifecycle is updated before the dialog's
     * own callback runs.
     */
    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private String getUrl() {
        return this.url;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestStr = request.getUrl().toString();
            if (requestStr.toLowerCase().startsWith("juxing://")) {
                ARouter.getInstance().build(Uri.parse(requestStr)).navigation();
            } else if (requestStr.contains("alipays://") || requestStr.contains("weixin://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(requestStr));
                startActivity(intent);
            } else if (requestStr.startsWith("http") || requestStr.startsWith("https")) {
                view.loadUrl(requestStr);// 加载新的url
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            jsBridge.pageUrl = url;
            // The loading dialog is created once with the application context and reused for later
            // pages.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(AppContext.getContext());
            }
            loadingDialog.show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops any load whose certificate fails validation, so such
            // pages are never displayed.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each onPageStarted shows the same dialog, and this hides it once the page finishes.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    // in the test environment, point URLs at the test host and mark them with test=y
    private String rewriteUrlForTest(String url) {
        // Follows the same rule as GameDialog: for example, a release-prefixed URL with no query
        // ends with ?test=y after the prefix swap.
        if (ApiEnvironment.isTestEnv) {
            String prefix = ApiEnvironment.releaseUrlPrefix;
            if (url.startsWith(prefix)) {
                if (url.startsWith(ApiEnvironment.releaseUrlPrefix)) {
                    if (!url.startsWith(ApiEnvironment.testUrlPrefix)) {
                        url = url.replace(ApiEnvironment.releaseUrlPrefix, ApiEnvironment.testUrlPrefix);
                    }
                    String test = "test=y";
                    if (url.contains(test)) {
                        return url;
                    }
                    if (!url.contains("?")) {
                        return url + "?" + test;
                    }
                    return url + "&" + test;
                }
                return url;
            }
            return url;
        }
        return url;
    }
}
