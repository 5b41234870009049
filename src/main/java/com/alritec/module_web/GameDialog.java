/*
 * Hosts a game page in a transparent WebView inside a centred dialog. initView reads the url
 * argument, configures the WebView, rewrites the URL for the test environment and loads it, then
 * exposes a JavaScript bridge named JsObjectFromTyAndroid. The WebViewClient records each started
 * page in pageUrl, and the bridge reads that value to decide whether to hand out the account
 * token. Lifecycle callbacks are forwarded to the WebView, so initView must have run before
 * onResume.
 */
package com.alritec.module_web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.base_im.common.util.screen.ScreenUtil;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_network.config.ApiEnvironment;

public class GameDialog extends BaseCenterDialog {
    private WebView webView;
    private String url;
    // the page shown, for the bridge, whose calls come on another thread
    private volatile String pageUrl = "";

    public GameDialog() {
    }

    /**
     * Stores the URL as an argument under the key url, which initView reads back through
     * getArguments().
     */
    public GameDialog(String url) {
        setArgument("url", url);
    }

    /**
     * Pausing and resuming the WebView together with the dialog lets it suspend its extra
     * processing while the dialog is not in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_game;
    }

    @Override
    public void initView(View view) {
        url = getArguments().getString("url");
        webView = view.findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Setting the background alpha to zero, as well as the transparent color, lets whatever is
        // behind the dialog show through the page.
        webView.getBackground().setAlpha(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setPluginState(WebSettings.PluginState.ON);            // 打开插件， flash 等
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);    // 提高渲染的优先级
        // Cached resources are used even when stale, and the network is used only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // On API 21 and above, HTTP subresources on an HTTPS page are blocked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 说明：Android 5.0 以上版本上混合模式。
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new GameChromeClient());
        // The rewrite must happen before loadUrl so that test builds load the test host.
        url = rewriteUrlForTest(url);
        webView.loadUrl(url);
        // Downloads are not handled in the WebView; the download URL is passed to ACTION_VIEW for
        // another app to open.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url
                    , String userAgent, String contentDisposition, String mimetype
                    , long contentLength) {
                //用浏览器打开
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page script reaches these methods through window.JsObjectFromTyAndroid, and WebView
        // invokes them on its own background thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void startP2PSession(String ac) {

            }

            @JavascriptInterface
            public String getToken() {
                // The token is returned only when ApiEnvironment.isAppPage accepts the URL of the
                // page that last started loading; any other page gets an empty string.
                return ApiEnvironment.isAppPage(pageUrl) ? AccountManager.getInstance().getToken() : "";
            }

            @JavascriptInterface
            public boolean getEv() {
                return ApiEnvironment.isTestEnv;
            }

            @JavascriptInterface
            public void launchIdentification(){
                RouteUtils.toIdentification();
            }

            @JavascriptInterface
            public void startPayAc() {
                RouteUtils.toPay("h5");
            }

            @JavascriptInterface
            public void close() {
                dismiss();
            }

            @JavascriptInterface
            public int getStatusbarHeight() {
                // The status bar height is divided by ScreenUtil.density and cast to int before
                // doubling; for example, 72 px at density 3 gives 24, which is returned as 48.
                return (int) (ScreenUtil.getStatusBarHeight(BaseApplication.getInstance()) / ScreenUtil.density) * 2;
            }
        }, "JsObjectFromTyAndroid");
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public boolean isDimBackground() {
        return false;
    }

    /**
     * Every link navigation is loaded into this same WebView and true is returned, so navigation
     * stays here instead of going to another app.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // pageUrl follows every main-frame load, so getToken judges the current page rather
            // than the first URL loaded.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }
    };

    public class GameChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    // in the test environment, point URLs at the test host and mark them with test=y
    private String rewriteUrlForTest(String url) {
        // Outside the test environment, and for URLs not starting with the release prefix, the URL
        // is returned unchanged.
        if (ApiEnvironment.isTestEnv) {
            String prefix = ApiEnvironment.releaseUrlPrefix;
            if (url.startsWith(prefix)) {
                if (url.startsWith(ApiEnvironment.releaseUrlPrefix)) {
                    if (!url.startsWith(ApiEnvironment.testUrlPrefix)) {
                        // replace swaps every occurrence of the release prefix, not only the
                        // leading one.
                        url = url.replace(ApiEnvironment.releaseUrlPrefix, ApiEnvironment.testUrlPrefix);
                    }
                    // After the swap, a release-prefixed room?id=5 becomes the test prefix plus
                    // room?id=5&test=y, a URL without a query gets ?test=y, and one already
                    // containing test=y is left as it is.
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
