/*
 * Checks the home room list adapters against the stub server. Each of three row adapters shows the
 * room's name and heat, shows its online avatars where the row has a list for them, and joins the
 * room when the row is tapped. The test also checks the lock icon for a secret room and the
 * one-based seat labels of the banner mic adapter. show, which HomeWordAdapterTest reuses, puts an
 * adapter into a RecyclerView on a fresh activity and idles the looper so the rows get laid out.
 */
package com.alritec.module_home.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_home.R;
import com.alritec.testing.StubServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class HomeRoomAdapterTest extends StubServerTest {

    /** Shows the adapter's rows in a list on a fresh screen and returns the list. */
    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling for 100 ms lets the layout pass create and bind the rows before callers read
        // child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomRowsShowTheirRoomAndATapJoinsIt() {
        signIn("10001");
        // Gson reads this single-quoted JSON leniently; secret true is what the lock check below
        // relies on.
        RoomItemInfo room = new Gson().fromJson("{roomId:'2003',title:'交友大厅',ownerNickname:'星光少女',"
                + "hotValue:3100,secret:true,onlineAvatarList:['a','b']}", RoomItemInfo.class);
        for (BaseQuickAdapter<RoomItemInfo, ?> adapter : List.of(new HomeRoomAdapter(), new HomeHorRoomAdapter(), new HomeRecommandRoomAdapter())) {
            // Clearing the earlier join makes the wait below see this row's join and not the one
            // before it.
            RoomManager.getInstance().clear();
            adapter.setList(List.of(room));
            View row = show(adapter).getChildAt(0);
            assertEquals("交友大厅", ((TextView) row.findViewById(R.id.tvRoomName)).getText().toString());
            assertEquals("3100", ((TextView) row.findViewById(R.id.tvHotValue)).getText().toString());
            RecyclerView mics = row.findViewById(R.id.rvMicList);
            // Only some row layouts have an avatar list, and those must show both avatars.
            if (mics != null) {
                assertEquals(2, mics.getAdapter().getItemCount());
            }
            row.performClick();
            await(() -> RoomManager.getInstance().getRoomId() != null);
            assertEquals("2003", RoomManager.getInstance().getRoomId());
        }
        // The anonymous subclass fills its list in an instance initializer before it is shown.
        View lock = show(new HomeRecommandRoomAdapter() {{ setList(List.of(room)); }}).getChildAt(0).findViewById(R.id.ivLock);
        assertEquals(View.VISIBLE, lock.getVisibility());

        HomeRecommandBannerRoomMicAdapter mic = new HomeRecommandBannerRoomMicAdapter();
        mic.setList(List.of("a", "b"));
        View second = show(mic).getChildAt(1);
        // The row at index 1 gets the label for seat 2, so the labels are one-based.
        assertEquals("2号麦", ((TextView) second.findViewById(R.id.tvPosition)).getText().toString());
    }
}
