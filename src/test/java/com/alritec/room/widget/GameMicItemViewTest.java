/*
 * Draws a game mic seat with the common seat test's helpers. It checks the boss seat empty, locked
 * and occupied, and that locking and then unlocking a seated user restores the same drawing.
 */
package com.alritec.room.widget;

import static com.alritec.room.widget.CommonMicItemViewTest.drawn;
import static com.alritec.room.widget.CommonMicItemViewTest.seat;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.testing.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameMicItemViewTest extends StubServerTest {

    @Test
    public void drawsEmptyLockedAndOccupiedSeats() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameMicItemView mic = new GameMicItemView(activity);
        activity.setContentView(mic);
        mic.setMicRoleBoss(8);
        mic.updateSeat(null);
        // An empty boss seat shows the icon for index 8 and the boss label.
        assertEquals("icoc_room_mic_8 老板麦", drawn(mic));
        mic.updateSeat(seat("{seatIndex:8,locked:true}"));
        // A locked seat shows the lock icon but keeps the boss label.
        assertEquals("room_icon_mic_lock 老板麦", drawn(mic));
        mic.updateSeat(seat("{seatIndex:8,userId:'10002',nickname:'晚风',charmValue:66}"));
        // 66 is below ten thousand, so it shows as is, and a seat with no gender in its JSON still
        // shows the mark.
        assertEquals("avatar 晚风 66 + ♀", drawn(mic));
        // locked with the user seated, then unlocked as before
        mic.updateSeat(seat("{seatIndex:8,userId:'10002',nickname:'晚风',charmValue:66,locked:true}"));
        mic.updateSeat(seat("{seatIndex:8,userId:'10002',nickname:'晚风',charmValue:66}"));
        assertEquals("avatar 晚风 66 + ♀", drawn(mic));
    }
}
