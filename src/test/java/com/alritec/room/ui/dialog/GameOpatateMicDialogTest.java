package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;

import com.alritec.room.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameOpatateMicDialogTest extends InRoom {

    @Test
    public void operateSeatTakesAndLeavesTheGameSeatAndOptionsReachTheListener() {
        enter("10002", "2001");
        GameOpatateMicDialog dialog = show(new GameOpatateMicDialog());
        dialog.setListener(recorder(GameOpatateMicDialog.OnOperateListener.class));
        dialog.operateSeat(1, 3);
        await(() -> room("2001").has("gameSeats"));
        assertEquals("10002", room("2001").getAsJsonArray("gameSeats").get(3).getAsString());
        dialog.operateSeat(2, 5);
        await(() -> "你不在该麦位".equals(ShadowToast.getTextOfLatestToast()));
        dialog.operateSeat(2, 3);
        await(() -> room("2001").getAsJsonArray("gameSeats").get(3).getAsString().isEmpty());
        click(dialog, R.id.tvOprate3);
        assertEquals("[onThirdOption]", calls.toString());
    }
}
