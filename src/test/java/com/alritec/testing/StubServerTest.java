package com.alritec.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.config.ApiEnvironment;
import com.alritec.stub.StubServer;
import com.scwang.smart.refresh.footer.classics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test against a fresh stub server, with the app pointed at it and signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        ApiEnvironment.BASE_URL = server.start(port());
        AccountManager.getInstance().clear();
        RoomManager.getInstance().clear();
    }

    /** Where the server listens: any free port, so no answer meant for another test arrives. */
    protected int port() {
        return 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn(String userId) {
        AccountManager.getInstance().setToken("token-" + userId);
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on a list (autoLoadMore or autoRefresh), which ends with the list at rest once loaded holds. */
    protected void pull(SmartRefreshLayout layout, BooleanSupplier gesture, BooleanSupplier loaded) {
        assertTrue(gesture.getAsBoolean());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loaded.getAsBoolean() && layout.getState() == RefreshState.None;
        });
    }

    /** Whether the list's footer says that no more pages come. */
    protected static boolean noMoreData(SmartRefreshLayout layout) {
        TextView title = layout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        return title.getText().toString().equals(layout.getContext().getString(R.string.srl_footer_nothing));
    }
}
