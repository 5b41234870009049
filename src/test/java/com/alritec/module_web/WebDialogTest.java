/*
 * Robolectric tests that open web pages through a route and through a game dialog, find the
 * WebView inside the hosting fragment's view tree by tag, and check the URL it loaded, its size,
 * its settings and what its JavaScript bridge returns. Both tests share one activity built when
 * the test instance is created. The test-environment flag is a static that one test sets and the
 * @After hook resets, so its value never carries into the next test. The second test holds the
 * bridge as a plain Object and reaches its methods through reflection.
 */
package com.alritec.module_web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_network.config.ApiEnvironment;
import com.alritec.module_web.activity.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh activity and an empty
     * fragment manager.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void releaseEnvironment() {
        // isTestEnv is static, so without this reset a later test would load the test host instead
        // of the release host.
        ApiEnvironment.isTestEnv = false;
    }

    private WebView webViewOf(String tag) {
        // This throws NullPointerException when no fragment with that tag is attached yet, so
        // callers idle the main looper or show the dialog first.
        return findWebView(activity.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    /**
     * Depth-first search: it returns the view itself if it is a WebView, otherwise the first
     * WebView found among the children in index order, otherwise null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void httpRouteOpensTheWebDialogOnTheTestHostInTheTestEnvironment() {
        RouteUtils.navigate(ApiEnvironment.releaseUrlPrefix + "rank.html");
        // navigate only posts the dialog's show, so idling runs it and the fragment exists before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = webViewOf("WebDialog");
        assertEquals(ApiEnvironment.releaseUrlPrefix + "rank.html", shadowOf(page).getLastLoadedUrl());
        // the page fills the screen below the status bar (Robolectric's WebView keeps no frame, only its measure)
        assertEquals(activity.getWindow().getDecorView().getWidth(), page.getMeasuredWidth());
        // The height is only checked against half the decor height because the status bar's height
        // is not fixed in this environment.
        assertTrue(page.getMeasuredHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        // its bridge gives the token to the app's pages alone
        AccountManager.getInstance().setToken("token-10001");
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("JsObjectFromTyAndroid");
        // Starting a page on the app's own host makes the bridge return the stored token, and
        // starting one on a foreign host makes it return the empty string.
        shadowOf(page).getWebViewClient().onPageStarted(page, ApiEnvironment.releaseUrlPrefix + "rank.html", null);
        assertEquals("token-10001", bridge.getToken());
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://example.org/", null);
        assertEquals("", bridge.getToken());

        ApiEnvironment.isTestEnv = true;
        RouteUtils.navigate(ApiEnvironment.releaseUrlPrefix + "rank.html");
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag on, the same release URL is rewritten: releaseUrlPrefix + "rank.html"
        // loads as testUrlPrefix + "rank.html?test=y".
        assertEquals(ApiEnvironment.testUrlPrefix + "rank.html?test=y", shadowOf(webViewOf("WebDialog")).getLastLoadedUrl());
    }

    @Test
    public void gameDialogBridgeAnswersTokenOnlyToTheAppsPagesAndEnvironmentAndCloses() throws Exception {
        AccountManager.getInstance().setToken("token-10001");
        GameDialog dialog = new GameDialog(ApiEnvironment.releaseUrlPrefix + "game.html");
        dialog.show(activity.getSupportFragmentManager());
        WebView page = webViewOf("GameDialog");
        // The game dialog's web view must refuse mixed HTTP content on its HTTPS pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        Object bridge = shadowOf(page).getJavascriptInterface("JsObjectFromTyAndroid");
        // links followed in the page load there, as the web view would
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiEnvironment.releaseUrlPrefix + "game.html?room=2001");
        // Idling lets the load started by the followed link run before the bridge is asked for the
        // token.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-10001", call(bridge, "getToken"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://games.example.org/play.html");
        shadowOf(Looper.getMainLooper()).idle();
        // After a link to another host loads, the bridge withholds the token and reports false for
        // getEv.
        assertEquals("", call(bridge, "getToken"));
        assertEquals(false, call(bridge, "getEv"));
        call(bridge, "close");
        shadowOf(Looper.getMainLooper()).idle();
        // close only posts the dismissal, so the fragment is gone only after the looper idles.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GameDialog"));
    }

    /**
     * getMethod finds only public methods, inherited ones included, and setAccessible lets invoke
     * work even when the bridge's class itself is not public.
     */
    private static Object call(Object target, String name) throws Exception {
        Method method = target.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }
}
