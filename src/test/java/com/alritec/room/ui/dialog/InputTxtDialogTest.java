/*
 * User 10001 in room 2001 sends text through the input dialog. On the default tab the text goes to
 * the listener; on the tvSj tab it goes to the stub server as a message that is not a headline.
 * The tvTt tab opens a child SendTtTxtDialog that shows a price, sends a headline message and
 * charges the wallet. Blank input on each path shows a toast and keeps the dialog open.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritec.room.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InputTxtDialogTest extends InRoom {

    private InputTxtDialog send(InputTxtDialog dialog, String text) {
        type(dialog, R.id.word_chat_btn, text);
        // click idles the looper, so the result of the send is visible when send returns.
        click(dialog, R.id.sendTv);
        return dialog;
    }

    @Test
    public void normalTabGoesToTheListenerAndThirdTabToTheServer() {
        enter("10001", "2001");
        InputTxtDialog dialog = new InputTxtDialog();
        dialog.setListener(calls::add);
        // Input of only spaces counts as empty: a toast is shown and the listener is not called.
        send(show(dialog), "  ");
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(showing(dialog) && calls.isEmpty());
        send(dialog, "大家好");
        assertEquals("[大家好]", calls.toString());
        assertFalse(showing(dialog));

        InputTxtDialog world = show(new InputTxtDialog());
        click(world, R.id.tvSj);
        send(world, " ");
        assertEquals(2, ShadowToast.shownToastCount());
        send(world, "世界你好");
        // On the server path the dialog closes only after the server answers, so the test waits
        // for it.
        await(() -> !showing(world));
        JsonObject message = room("2001").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("世界你好 false", message.get("text").getAsString() + " " + message.get("headLine"));
    }

    @Test
    public void headlineTabShowsThePriceAndSendingPaysIt() {
        enter("10001", "2001");
        InputTxtDialog input = show(new InputTxtDialog());
        click(input, R.id.tvTt);
        // The headline dialog is a child of the input dialog, found by its simple class name as
        // the tag.
        SendTtTxtDialog dialog = (SendTtTxtDialog) input.getChildFragmentManager().findFragmentByTag("SendTtTxtDialog");
        // The price is loaded from the server, so the test waits until it is shown.
        await(() -> !text(dialog, R.id.tvPrice).isEmpty());
        assertEquals("100", text(dialog, R.id.tvPrice));
        // the window keeps the width that the layout's root declares, 280dp
        assertEquals(Math.round(280 * activity.getResources().getDisplayMetrics().density), dialog.getView().getWidth());
        // Sending with no text shows a toast and keeps the headline dialog open.
        click(dialog, R.id.sendTv);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(showing(dialog));
        type(dialog, R.id.word_chat_btn, "头条来了");
        click(dialog, R.id.sendTv);
        await(() -> !showing(dialog));
        JsonObject message = room("2001").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("头条来了 true", message.get("text").getAsString() + " " + message.get("headLine"));
        // The stub wallet starts at 500000 coins, and sending a headline deducts the displayed
        // price of 100.
        assertEquals(500000 - 100, server.state.wallets.get("10001").coin);
    }
}
