/*
 * User 10001 in room 2001 taps the second game in the list; the listener gets id 2, the stub
 * room's gameId becomes 2, and the dialog closes.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.room.R;

import org.junit.Test;

public class GameSelectedDialogTest extends InRoom {

    @Test
    public void aTappedGameBecomesTheRoomsGame() {
        enter("10001", "2001");
        GameSelectedDialog dialog = new GameSelectedDialog();
        dialog.setListener(game -> calls.add("game " + game.getId()));
        RecyclerView games = view(show(dialog), R.id.rvUsers);
        // The game list arrives asynchronously, so the test waits for exactly three items before
        // tapping.
        await(() -> games.getAdapter().getItemCount() == 3);
        item(games, 1).performClick();
        // The listener call arrives asynchronously, so the test waits for it.
        await(() -> !calls.isEmpty());
        assertEquals("[game 2]", calls.toString());
        assertEquals(2, room("2001").get("gameId").getAsInt());
        assertFalse(showing(dialog));
    }
}
