/*
 * User 10001 in room 2001 picks 60 for user 10002 in the mic countdown dialog. The stub room's
 * micCountDown map then holds 10002 → 60, the dialog stays open, and the cancel button closes it.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritec.room.R;

import org.junit.Test;

public class MicCoutDownDialogTest extends InRoom {

    @Test
    public void aTimeSetsTheUsersCountdownAndTheDialogStaysUntilCancelled() {
        enter("10001", "2001");
        MicCoutDownDialog dialog = new MicCoutDownDialog();
        dialog.setUserId("10002");
        click(show(dialog), R.id.tvTime60);
        // The countdown is stored asynchronously, so the test waits until the key appears.
        await(() -> room("2001").has("micCountDown"));
        assertEquals(60, room("2001").getAsJsonObject("micCountDown").get("10002").getAsInt());
        assertTrue(showing(dialog));
        click(dialog, R.id.tvCancle);
        assertFalse(showing(dialog));
    }
}
