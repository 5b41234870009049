package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.room.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectedRingDialogTest extends InRoom {

    @Test
    public void noRingIsRefusedAndThePickedOneGoesToTheMatchedUser() {
        enter("10001", "2001");
        // gift/send belongs to the gift dialog's endpoints: here it only records what arrives.
        List<JsonObject> requests = new ArrayList<>();
        server.on("gift/send", request -> requests.add(request.body) ? new JsonObject() : null);
        GiftItemBean[] rings = new Gson().fromJson("[{id:31,name:'银戒'},{id:32,name:'钻戒'}]", GiftItemBean[].class);
        DatingSucItemBean match = new DatingSucItemBean();
        match.setToUserId("10002");
        match.setIntimateValue(99);
        SelectedRingDialog dialog = show(new SelectedRingDialog());
        dialog.setData(Arrays.asList(rings), match);
        assertEquals("99", text(dialog, R.id.tvAx));
        click(dialog, R.id.tvSend);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(showing(dialog) && requests.isEmpty());
        item(view(dialog, R.id.rvRing), 1).performClick();
        click(dialog, R.id.tvSend);
        await(() -> !showing(dialog));
        JsonObject body = requests.get(0);
        assertEquals("32 [\"10002\"] 2001 1", body.get("giftId") + " " + body.get("toUserIdList") + " " + body.get("roomId").getAsString() + " " + body.get("count"));
    }
}
