/*
 * Tests the common mic seat view by reducing what it draws to one string: the icon's resource name
 * or avatar, the texts and markers shown, and a gender mark. The first test feeds empty, locked
 * and occupied seats, charm values above ten thousand, a boss role and a countdown. The second
 * signs in, joins room 2001 and taps the charm area to open the charm list that the server fills.
 * The game seat test also uses seat and drawn.
 */
package com.alritec.room.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.room.RoomManager;
import com.alritec.room.R;
import com.alritec.testing.StubServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class CommonMicItemViewTest extends StubServerTest {
    /**
     * Built anew for each test, since JUnit creates a fresh instance for each test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final CommonMicItemView mic = new CommonMicItemView(activity);

    /**
     * Gson reads the lenient JSON these tests write, with bare keys and single quotes.
     */
    static SeatListBean seat(String json) {
        return new Gson().fromJson(json, SeatListBean.class);
    }

    /** " text" of each shown view, " +" for one without text. */
    static String shown(View view, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View v = view.findViewById(id);
            if (v != null && v.isShown()) {
                s.append(' ').append(v instanceof TextView ? ((TextView) v).getText() : "+");
            }
        }
        return s.toString();
    }

    /** The seat as drawn: icon, shown texts ("+": wave or frame), "♀" when the gender is selected. */
    static String drawn(View mic) {
        ImageView icon = mic.findViewById(R.id.item_mic_icon);
        // An icon with no drawable is reported as avatar; otherwise Robolectric's shadow gives the
        // resource the drawable was created from.
        return (icon.getDrawable() == null ? "avatar" : icon.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()))
                + shown(mic, R.id.tv_default_position, R.id.item_mic_text, R.id.item_mic_charm_tv, R.id.item_mic_status,
                R.id.item_mic_water, R.id.item_mic_seat_svga) + (mic.findViewById(R.id.tvGenderPositon).isSelected() ? " ♀" : "");
    }

    @Test
    public void drawsEmptyLockedAndOccupiedSeatsFollowsCharmAndCountsDown() {
        activity.setContentView(mic);
        mic.setMicRoleCommon(3);
        mic.updateSeat(null);
        // An empty common seat shows the default icon and a label with its seat number.
        assertEquals("chatting_mic_default 3号麦", drawn(mic));
        mic.updateSeat(seat("{seatIndex:3,locked:true}"));
        assertEquals("room_icon_mic_lock 3号麦", drawn(mic));
        String occupied = "{seatIndex:3,userId:'10002',nickname:'晚风',gender:0,mute:true,hf:'f.svga',charmValue:";
        mic.updateSeat(seat(occupied + "12345}"));
        // A charm of 12345 shows as 1.2万 with one decimal, mute shows the status text, and gender
        // 0 selects the gender mark.
        assertEquals("avatar 晚风 1.2万 闭麦 + ♀", drawn(mic));
        mic.updateSeat(seat(occupied + "20000}"));
        // 20000 shows as 2万, without a trailing .0.
        assertEquals("avatar 晚风 2万 闭麦 + ♀", drawn(mic));
        // Locked while the user stepped down, unlocked with the user back as before.
        mic.updateSeat(seat("{seatIndex:3,locked:true}"));
        mic.updateSeat(seat(occupied + "20000}"));
        assertEquals("avatar 晚风 2万 闭麦 + ♀", drawn(mic));
        mic.updateSeat(seat("{seatIndex:3,userId:'10003',nickname:'星光少女',gender:1,hf:'f.png'}"));
        // Without mute the status is hidden, a missing charm shows 0, and gender 1 leaves the mark
        // off.
        assertEquals("avatar 星光少女 0 +", drawn(mic));
        mic.setMicRoleBoss(8);
        mic.updateSeat(null);
        // An empty boss seat shows the icon for index 8 and the boss label instead of a seat
        // number.
        assertEquals("icoc_room_mic_8 老板麦", drawn(mic));

        mic.setCountDowntime(2);
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            mic.tickCountDown();
            ticks.append(shown(mic, R.id.tvCountDown)).append(';');
        }
        // Starting from 2, each tick shows one less, first 1 and then 0, and the tick after 0
        // hides the countdown.
        assertEquals(" 1; 0;;", ticks.toString());
    }

    @Test
    public void charmTapOpensTheSeatUsersCharmListFromTheServer() {
        activity.setContentView(mic);
        signIn("10001");
        mic.updateSeat(seat("{seatIndex:1,userId:'10001',nickname:'星河',charmValue:1933}"));
        RoomManager.getInstance().joinRoom(activity, "2001");
        // The test waits for the room id before tapping, then runs the looper for a further second
        // so delayed work can finish.
        await(() -> RoomManager.getInstance().getRoomId() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mic.findViewById(R.id.item_mic_charm_layout).performClick();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("CharmValueListDialog").requireView().findViewById(R.id.rvCharm);
        await(() -> list.getChildCount() == 2);
        // Both rows arrive in the server's order, each read as nickname then charm.
        assertEquals(" 星光少女 1314 晚风 619", shown(list.getChildAt(0), R.id.tvNickname, R.id.tvCharm) + shown(list.getChildAt(1), R.id.tvNickname, R.id.tvCharm));
    }
}
