/*
 * Drives the room's user list against the server in room 2001, first as a dialog and then as a
 * fragment; the first page holds 10 users and the second holds 3. The dialog test pages forward,
 * pages past the end, refreshes and long-taps a row. The fragment test loads the next page
 * directly and checks that both kinds of tap reach the recording listener, whose calls are
 * compared as one string.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class RoomUserDialogTest extends InRoom {

    @Test
    public void dialogPagesAppendRefreshStartsAgainAndTapsDismiss() {
        enter("10001", "2001");
        RoomUserDialog dialog = new RoomUserDialog();
        dialog.setListener(recorder(RoomUserListener.class));
        RecyclerView users = view(show(dialog), R.id.rvUsers);
        await(() -> users.getAdapter().getItemCount() == 10);
        SmartRefreshLayout list = view(dialog, R.id.smartRefreshLayout);
        // The second page adds 3 rows to the first 10, so 10 + 3 = 13.
        pull(list, list::autoLoadMore, () -> users.getAdapter().getItemCount() == 13);
        // Loading more after the last page adds nothing, so the count stays at 13 and the list
        // still comes to rest.
        pull(list, list::autoLoadMore, () -> users.getAdapter().getItemCount() == 13);
        // A refresh starts again from page one and replaces the 13 rows with the first 10.
        pull(list, list::autoRefresh, () -> users.getAdapter().getItemCount() == 10);
        dialog.setCount(13);
        assertEquals("(13)", text(dialog, R.id.tvNumber));
        item(users, 1).performLongClick();
        // A long tap passes the room id and the row position, here 2001-1, and the dialog closes
        // afterwards.
        assertEquals("[onUserLongClick 2001-1]", calls.toString());
        assertFalse(showing(dialog));
    }

    @Test
    public void fragmentLoadsMorePagesAndPassesTapsOn() {
        enter("10002", "2002");
        RoomUserFragment fragment = new RoomUserFragment();
        fragment.setListener(recorder(RoomUserListener.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView users = fragment.getView().findViewById(R.id.recyclerView);
        await(() -> users.getAdapter().getItemCount() == 10);
        // onLoadMore is called with the fragment's own refresh layout in place of a pull gesture.
        fragment.onLoadMore(fragment.getView().findViewById(R.id.refreshLayout));
        await(() -> users.getAdapter().getItemCount() == 13);
        item(users, 0).performClick();
        item(users, 12).performLongClick();
        // A plain tap passes the row's user id, and the long tap on the last row, position 12,
        // passes 2002-12.
        assertEquals("[onUserClick 10002, onUserLongClick 2002-12]", calls.toString());
    }
}
