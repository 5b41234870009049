/*
 * User 10002 in room 2001 takes game seat 3 with operateSeat(1, 3) and leaves it with
 * operateSeat(2, 3); each result is checked in the stub server's gameSeats array. Leaving seat 5,
 * which the user does not hold, is refused with a toast. The third option button reaches the
 * recording listener.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alritec.room.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameOpatateMicDialogTest extends InRoom {

    @Test
    public void operateSeatTakesAndLeavesTheGameSeatAndOptionsReachTheListener() {
        enter("10002", "2001");
        GameOpatateMicDialog dialog = show(new GameOpatateMicDialog());
        // The listener is set after show and is only needed for the option click at the end.
        dialog.setListener(recorder(GameOpatateMicDialog.OnOperateListener.class));
        // each answer shows a toast, so the count tells when the app has it
        dialog.operateSeat(1, 3);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("10002", room("2001").getAsJsonArray("gameSeats").get(3).getAsString());
        dialog.operateSeat(2, 5);
        await(() -> ShadowToast.shownToastCount() == 2);
        // The refusal is reported only as this toast text.
        assertEquals("你不在该麦位", ShadowToast.getTextOfLatestToast());
        dialog.operateSeat(2, 3);
        await(() -> ShadowToast.shownToastCount() == 3);
        // Leaving a seat leaves an empty string in its slot.
        assertTrue(room("2001").getAsJsonArray("gameSeats").get(3).getAsString().isEmpty());
        click(dialog, R.id.tvOprate3);
        assertEquals("[onThirdOption]", calls.toString());
    }
}
