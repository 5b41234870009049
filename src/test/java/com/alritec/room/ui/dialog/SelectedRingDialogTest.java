/*
 * Checks that the ring dialog refuses to send when no ring is picked. It then checks that a picked
 * ring goes as a gift from the signed-in user to the matched user in the room, paid from the
 * sender's coins. Gifts already recorded are counted first, so the new gift can be found by that
 * index.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.room.R;
import com.alritec.stub.StubState;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SelectedRingDialogTest extends InRoom {

    @Test
    public void noRingIsRefusedAndThePickedOneGoesToTheMatchedUser() {
        enter("10001", "2001");
        int given = server.state.gifts.size();
        GiftItemBean[] rings = new Gson().fromJson("[{id:101,name:'玫瑰'},{id:102,name:'棒棒糖'}]", GiftItemBean[].class);
        DatingSucItemBean match = new DatingSucItemBean();
        match.setToUserId("10002");
        match.setIntimateValue(99);
        SelectedRingDialog dialog = show(new SelectedRingDialog());
        dialog.setData(Arrays.asList(rings), match);
        // The intimacy value from the match is shown as given.
        assertEquals("99", text(dialog, R.id.tvAx));
        click(dialog, R.id.tvSend);
        assertEquals(1, ShadowToast.shownToastCount());
        // The refusal comes before any request, so the dialog stays open and the gift list keeps
        // its size.
        assertTrue(showing(dialog) && server.state.gifts.size() == given);
        item(view(dialog, R.id.rvRing), 1).performClick();
        click(dialog, R.id.tvSend);
        await(() -> !showing(dialog));
        // 500000 - 100 = 499900: the second ring, id 102, costs 100, which is the value recorded
        // on the gift.
        assertEquals(499900, server.state.wallets.get("10001").coin);
        StubState.Gift ring = server.state.gifts.get(given);
        assertEquals("2001 10001 10002 100", String.join(" ", ring.roomId(), ring.fromUserId(), ring.toUserId(), String.valueOf(ring.value())));
    }
}
