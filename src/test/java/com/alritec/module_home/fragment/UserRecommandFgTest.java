/*
 * Exercises the home feed UserRecommandFg hosted in MainAc. launch builds the activity and stores
 * the fragment, the refresh layout and the feed adapter in fields that the tests read. The first
 * test waits for the banner, the recommended users row, the first room card and page 1 of the
 * feed. It then pages with load-more and refresh, posts the refresh event, enters a room and opens
 * search. The second test switches the server's recommend-users answer between one user, an empty
 * list and an error, and checks the row's visibility after each onRefresh.
 */
package com.alritec.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.room.EventHub;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_home.R;
import com.alritec.module_home.activity.MainAc;
import com.alritec.module_home.activity.SearchAc;
import com.alritec.module_home.adapters.VideoRecommandUserListAdapter;
import com.alritec.stub.StubServer;
import com.alritec.testing.StubServerTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserRecommandFgTest extends StubServerTest {
    private MainAc activity;
    private UserRecommandFg fragment;
    private SmartRefreshLayout refreshLayout;
    private VideoRecommandUserListAdapter list;

    /**
     * Calling launch again replaces all four fields, so later lookups in a test refer to the newer
     * activity.
     */
    private void launch() {
        activity = Robolectric.buildActivity(MainAc.class).setup().get();
        fragment = (UserRecommandFg) activity.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer);
        refreshLayout = activity.findViewById(R.id.refreshLayout);
        list = (VideoRecommandUserListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void launcherShowsTheFeedThatRefreshesLoadsMoreAndOpensRooms() {
        // Signing in before launch means the first requests already carry user 10002's account.
        signIn("10002");
        launch();
        Banner banner = activity.findViewById(R.id.banner);
        RecyclerView users = activity.findViewById(R.id.rvRecommandUser);
        Banner firstRooms = activity.findViewById(R.id.item1).findViewById(R.id.banner);
        // All four counts must hold together: 3 banner entries, 5 recommended users, 2 rooms in
        // the first card and 10 feed rows on page 1.
        await(() -> banner.getRealCount() == 3 && users.getAdapter().getItemCount() == 5
                && firstRooms.getRealCount() == 2 && list.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llRecommandUser).getVisibility());

        // a pull-up loads page 2, the other 4 of the 14 users: the seed of page 1 is sent again
        pull(refreshLayout, refreshLayout::autoLoadMore, () -> list.getItemCount() == 14);
        // A set of nicknames proves that the 14 rows are distinct, so page 2 did not repeat any of
        // page 1.
        Set<String> names = new HashSet<>();
        for (HomeUserBean user : list.getData()) {
            names.add(user.getNickname());
        }
        assertEquals(14, names.size());
        // the next finds page 3 empty, and a pull-down starts again at page 1
        pull(refreshLayout, refreshLayout::autoLoadMore, () -> noMoreData(refreshLayout));
        // A pull-down drops the list back to page 1's 10 rows.
        pull(refreshLayout, refreshLayout::autoRefresh, () -> list.getItemCount() == 10);
        // Posting 0 on the "LiveDataBus_Refresh" channel is expected to bring the list back to 14
        // rows.
        EventHub.getInstance().with("LiveDataBus_Refresh", Integer.class).setValue(0);
        await(() -> list.getItemCount() == 14);

        // a top room's tap enters that room
        TextView title = firstRooms.findViewById(R.id.tvRoomName);
        ((View) title.getParent()).performClick();
        // Joining is asynchronous: RoomManager reports an id once in the room, and the room's
        // title must match the tapped card's name.
        await(() -> RoomManager.getInstance().getRoomId() != null);
        assertEquals(title.getText().toString(), RoomManager.getInstance().getRoomInfo().getTitle());

        activity.findViewById(R.id.tvSearch).performClick();
        // Robolectric records the started intent instead of launching SearchAc, so only the target
        // class is checked.
        assertEquals(SearchAc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a home opened after the refresh event shows its first page once
        launch();
        // This MainAc is created after the event was posted. The sleep and the empty await let
        // pending work run, so a page delivered twice would show in the count.
        await(() -> list.getItemCount() == 10);
        SystemClock.sleep(300);
        await(() -> true);
        assertEquals(10, list.getItemCount());
    }

    @Test
    public void recommendedUsersRowHidesWhenEmptyOrFailed() {
        // A one-element array lets the handler read the mode that the test switches between
        // refreshes.
        String[] mode = {"users"};
        server.on("home/recommend-users", request -> {
            if (mode[0].equals("fail")) {
                // Throwing ApiError fails the request; the row must hide on a failure just as on
                // an empty list.
                throw new StubServer.ApiError(500, "busy");
            }
            return mode[0].equals("empty") ? List.of() : List.of(Map.of("userId", "10003", "nickname", "星光少女"));
        });
        launch();
        View row = activity.findViewById(R.id.llRecommandUser);
        await(() -> row.getVisibility() == View.VISIBLE);
        mode[0] = "empty";
        // Calling onRefresh directly makes each mode change apply to the next request.
        fragment.onRefresh(refreshLayout);
        await(() -> row.getVisibility() == View.GONE);
        mode[0] = "users";
        fragment.onRefresh(refreshLayout);
        await(() -> row.getVisibility() == View.VISIBLE);
        mode[0] = "fail";
        fragment.onRefresh(refreshLayout);
        await(() -> row.getVisibility() == View.GONE);
    }
}
