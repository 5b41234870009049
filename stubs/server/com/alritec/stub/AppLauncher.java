/* The start program (README): runs the app's launcher under Robolectric against the server stand-in. */
package com.alritec.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_home.R;
import com.alritec.module_home.activity.MainAc;
import com.alritec.module_network.config.ApiEnvironment;
import com.alritec.testing.StubServerTest;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the stub server, opens the launcher activity under Robolectric as the host
 * would, waits for the home feed's answers and prints what the screen shows.
 * {@code mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}
 */
@Config(qualifiers = "w360dp-h1600dp")
public class AppLauncher extends StubServerTest {

    /** The start listens where the app's setting api.base.url points. */
    @Override
    protected int port() {
        return URI.create(ApiEnvironment.BASE_URL).getPort();
    }

    @Test
    public void start() {
        MainAc activity = Robolectric.buildActivity(MainAc.class).setup().get();
        Banner banner = activity.findViewById(R.id.banner);
        View users = activity.findViewById(R.id.llRecommandUser);
        View rooms = activity.findViewById(R.id.rhirdRecommandRoomView);
        Banner firstRooms = activity.findViewById(R.id.item1).findViewById(R.id.banner);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> banner.getRealCount() > 0 && users.getVisibility() == View.VISIBLE
                && firstRooms.getRealCount() > 0 && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("home screen (" + ApiEnvironment.BASE_URL + ")");
        System.out.println("  banner: " + banner.getRealCount() + " pages");
        System.out.println("  recommended users: " + texts(users));
        System.out.println("  top rooms: " + texts(rooms));
        System.out.println("  list: " + texts(list));
    }

    /** The texts of the shown text views under the view, in tree order. */
    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
