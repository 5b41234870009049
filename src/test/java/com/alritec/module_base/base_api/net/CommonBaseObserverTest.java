/*
 * Runs the account-info request against the stub server through CommonBaseObserver and records, in
 * order, which ResponseCallback hooks fire. requestAccount sends an encrypted empty body, observes
 * the returned LiveData forever and blocks until onFinish has run, so each test asserts on the
 * whole sequence. One test signs in first and expects the coin balance. The other makes the call
 * without signing in while it listens on the default EventBus, and expects the error code, then
 * onFail, then onFinish, plus a LoginEvent that reports logged out.
 */
package com.alritec.module_base.base_api.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.testing.StubServerTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonBaseObserverTest extends StubServerTest {
    /**
     * Hook names in arrival order; each test instance starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by onLogin when a LoginEvent is posted; stays null otherwise.
     */
    private LoginEvent loginEvent;

    private void requestAccount() {
        // Even an empty map goes through the encrypted body builder, so the encoding path runs
        // with no parameters.
        ApiServiceProvider.getUserService().getAccountInfo(RequestBodyBuilder.buildEncryptedBody(new HashMap<>()))
                .observeForever(new CommonBaseObserver<>(new ResponseCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> data) {
                        calls.add("success " + data.getData().getCoin());
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        calls.add("code " + code);
                    }

                    @Override
                    public void onFail(String msg) {
                        calls.add("fail");
                    }

                    @Override
                    public void onFinish() {
                        calls.add("finish");
                    }
                }));
        // In both tests onFinish comes last, so once it is recorded every other hook for this
        // response has already run.
        await(() -> calls.contains("finish"));
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvent = event;
    }

    @Test
    public void successReachesOnSuccessThroughTheEncryptedRequest() {
        signIn("10001");
        requestAccount();
        assertEquals(List.of("success 500000", "finish"), calls);
    }

    @Test
    public void reloginErrorCallsTheFailureHooksInOrderAndPostsTheLoginEvent() {
        // Creates and starts an activity before the request, so one exists when the error arrives.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        EventBus.getDefault().register(this);
        try {
            requestAccount();
        } finally {
            // EventBus.getDefault() is process-wide, so this instance is unregistered even if the
            // request throws, and it receives no events from later tests.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("code 1001001001", "fail", "finish"), calls);
        // This passes only if an event was posted and it has isLogin false; a null loginEvent
        // means nothing was posted.
        assertTrue(loginEvent != null && !loginEvent.isLogin());
    }
}
