/*
 * Fills the red packet dialog one field at a time and checks that each missing field is refused
 * with a toast. It then checks that a complete packet is charged to the sender and stored on the
 * room. A second test has the server refuse the packet for lack of coins.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritec.room.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SendRedPacketDialogTest extends InRoom {
    private SendRedPacketDialog dialog;

    /**
     * Enters room 2001 as the given user and waits until the balance fetched from the server is
     * shown.
     */
    private void open(String userId, String balance) {
        enter(userId, "2001");
        dialog = show(new SendRedPacketDialog());
        await(() -> !text(dialog, R.id.tvMoney).isEmpty());
        assertEquals(balance, text(dialog, R.id.tvMoney));
    }

    @Test
    public void eachFieldIsRequiredThenThePacketIsPaidForAndKeptInTheRoom() {
        open("10001", "500000");
        int[] fields = {R.id.etPrice, R.id.etCount, R.id.etPwd};
        String[] values = {"100", "5", "发财"};
        // Each pass sends while field i is still empty, so toast i + 1 appears, and then fills
        // that field; the order is price, count, password.
        for (int i = 0; i < 3; i++) {
            click(dialog, R.id.tvSend);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            type(dialog, fields[i], values[i]);
        }
        assertFalse(room("2001").has("redPackets"));
        click(dialog, R.id.tvSend);
        await(() -> !showing(dialog));
        // The charge is price times count: 100 × 5 = 500.
        assertEquals(500000 - 500, server.state.wallets.get("10001").coin);
        assertEquals("发财", room("2001").getAsJsonArray("redPackets").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void tooFewCoinsIsRefusedByTheServer() {
        open("10003", "2000");
        type(dialog, R.id.etPrice, "1000");
        type(dialog, R.id.etCount, "3");
        type(dialog, R.id.etPwd, "abc");
        click(dialog, R.id.tvSend);
        // 1000 × 3 = 3000 is more than the 2000 coins, so the server answers with an error toast,
        // the balance is unchanged and the dialog stays open.
        await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2000, server.state.wallets.get("10003").coin);
        assertTrue(showing(dialog));
    }
}
