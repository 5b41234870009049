/*
 * Tests the close-room dialog for user 10001 in two rooms. In room 2001 the settings entry is
 * visible, three recommended rooms load, each button reaches a recording RoomActionListener, and
 * tapping the content area dismisses the dialog. In room 2003 the settings entry is gone.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.room.R;
import com.alritec.room.listener.RoomActionListener;

import org.junit.Test;

public class CloseRoomDialogTest extends InRoom {

    private CloseRoomDialog open() {
        CloseRoomDialog dialog = new CloseRoomDialog();
        // recorder turns each listener call into a "method argument" string in calls.
        dialog.setActionListener(recorder(RoomActionListener.class));
        return show(dialog);
    }

    @Test
    public void ownerGetsTheOtherRoomsAndSettingsAndEachButtonReachesTheListener() {
        enter("10001", "2001");
        CloseRoomDialog dialog = open();
        RecyclerView rooms = view(dialog, R.id.rvRecommandRoom);
        // The recommended rooms arrive asynchronously from the stub server, so the test waits
        // until there are exactly three.
        await(() -> rooms.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, view(dialog, R.id.tvSettingRoom).getVisibility());
        item(rooms, 0).performClick();
        click(dialog, R.id.tvCloseRoom);
        click(dialog, R.id.tvSmallRoom);
        // The calls are recorded in tap order: the first recommended item enters room 2002, then
        // close, then minimize.
        assertEquals("[onEnterRoom 2002, onCloseRoom, onMinimizeRoom]", calls.toString());
        click(dialog, R.id.flContent);
        assertFalse(showing(dialog));
    }

    @Test
    public void audienceGetsNoRoomSettings() {
        enter("10001", "2003");
        assertEquals(View.GONE, view(open(), R.id.tvSettingRoom).getVisibility());
    }
}
