/*
 * Drives ChatRoomGiftDialog end to end against the stub server. open signs in, joins room 2001,
 * puts the seat list and target into GiftManager, shows the dialog and waits for the balance and
 * the category 3 page. The helpers switch tabs, tap gift rows, choose counts from the popup and
 * read labels, while events collects what the GiftSendListener reports. The tests cover
 * coin-priced sends to several seats, package stock and one-key clearing, what a reopened dialog
 * keeps, and the toasts for refused sends.
 */
package com.alritec.module_base.base_gift.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.GiftSendListener;
import com.alritec.module_base.room.EventHub;
import com.alritec.module_base.room.RoomManager;
import com.alritec.testing.StubServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatRoomGiftDialogTest extends StubServerTest {
    /**
     * Filled by the listener with "recharge" or with "sent " followed by the gift name.
     */
    private final List<String> events = new ArrayList<>();
    private ChatRoomGiftDialog dialog;

    private static SeatListBean seat(String userId, String nickname) {
        // Gson parses this single-quoted, unquoted-name JSON leniently; a userId or nickname that
        // contains a single quote would break the string.
        return new Gson().fromJson("{userId:'" + userId + "',nickname:'" + nickname + "'}", SeatListBean.class);
    }

    /** Signs in, joins room 2001, hands the seats and target to GiftManager as the room does, opens the dialog. */
    private void open(String userId, String balance, SeatListBean target, SeatListBean... seats) {
        signIn(userId);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Joining completes asynchronously, and waiting for a room id keeps the dialog from
        // opening before the join has finished.
        RoomManager.getInstance().joinRoom(activity, "2001");
        await(() -> RoomManager.getInstance().getRoomId() != null);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        GiftManager.getInstance().setSeatList(new ArrayList<>(Arrays.asList(seats)));
        GiftManager.getInstance().setTargetUser(target);
        dialog = new ChatRoomGiftDialog();
        dialog.setSendListener(new GiftSendListener() {
            @Override
            public void onRecharge() {
                events.add("recharge");
            }

            @Override
            public void onGiftSent(GiftItemBean item) {
                events.add("sent " + item.getName());
            }
        });
        dialog.show(activity.getSupportFragmentManager());
        // The balance label shows that the wallet arrived, and a non-null page(3) shows that the
        // category 3 fragment has been created with its view.
        await(() -> text(R.id.tvMoney).equals(balance) && page(3) != null);
    }

    private <T extends View> T view(int id) {
        // requireView throws while the dialog has no view, so these helpers work only after open.
        return dialog.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private RecyclerView page(int category) {
        // Returns the root view of the child fragment for this category, cast to RecyclerView, or
        // null while no such fragment is attached.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseGiftChildFragment && ((BaseGiftChildFragment) f).getCategory() == category) {
                return (RecyclerView) f.getView();
            }
        }
        return null;
    }

    private View item(RecyclerView list, int position) {
        // Idles the main looper so pending layout and binding run first; a position with no bound
        // holder makes the next line throw a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String stock(int position) {
        // On the package tab the price label shows the remaining stock, such as x17.
        return ((TextView) item(page(3), position).findViewById(R.id.tvGiftPrice)).getText().toString();
    }

    /** Shows the category's tab and taps its gift at the position. */
    private void pickGift(int category, int position) {
        ((ViewPager) view(R.id.vp_fragment)).setCurrentItem(category);
        item(page(category), position).performClick();
    }

    private void pickCount(String num) {
        view(R.id.tvNumber).performClick();
        // Reads the popup that the count field opened most recently; each of its rows is a
        // TextView.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matching on the number plus a space keeps "1" from also picking a row that starts
            // with "10".
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith(num + " ")) {
                rows.getChildAt(i).performClick();
            }
        }
        // If no row started with num, the count field keeps its old value and this fails.
        assertEquals(num, text(R.id.tvNumber));
    }

    @Test
    public void sendsNormalChestAndExpressGiftsToTheSelectedSeats() {
        // User 10001 starts with 500000 coins; with no target, both seats are listed as receivers.
        open("10001", "500000", null, seat("10002", "晚风"), seat("10003", "星光少女"));
        assertEquals(2, ((RecyclerView) view(R.id.rv_user)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("礼物", "宝箱", "表白", "背包"), GiftManager.getInstance().getGiftTabs());
        // Expected gift counts for categories 0 to 3, in the tab order asserted above.
        int[] counts = {3, 2, 1, 2};
        for (int category = 0; category < 4; category++) {
            assertEquals(counts[category], page(category).getAdapter().getItemCount());
        }
        // Selects every seat, so each send below goes to both seats.
        view(R.id.iv_all_selected).performClick();

        // 10 roses of 10 coins to each of two seats
        pickGift(0, 0);
        pickCount("10");
        view(R.id.tvSend).performClick();
        // 10 roses × 10 coins × 2 seats = 200, so 500000 drops to 499800.
        await(() -> text(R.id.tvMoney).equals("499800"));
        assertEquals(Arrays.asList("sent 玫瑰"), events);

        // picking a chest shows its rates; one to each seat opens two
        pickGift(1, 0);
        // Picking a chest resets the count to 1.
        assertEquals("1", text(R.id.tvNumber));
        // The chest's rate list loads on its own, so the test waits for its three rows before it
        // checks the panel.
        await(() -> ((RecyclerView) view(R.id.rvChest)).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, view(R.id.llChest).getVisibility());
        view(R.id.tvSend).performClick();
        // The result dialog is added only after the server answers, so the test waits for its tag.
        await(() -> dialog.getChildFragmentManager().findFragmentByTag("BoxOpenResultDialog") != null);
        View results = dialog.getChildFragmentManager().findFragmentByTag("BoxOpenResultDialog").requireView();
        // (?s) lets . cross line breaks, and the text must hold at least one reward followed by "
        // x" and a digit.
        assertTrue(((TextView) results.findViewById(R.id.tvBoxResult)).getText().toString().matches("(?s).+ x\\d.*"));
        // Two chests cost 499800 - 499400 = 400 coins, 200 each.
        assertEquals("499400", text(R.id.tvMoney));

        // an express gift asks first and carries the text
        pickGift(2, 0);
        assertFalse(view(R.id.tvNumber).isClickable());
        view(R.id.tvSend).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.etGiftText)).setText("喜欢你");
        confirm.findViewById(R.id.tvConfirm).performClick();
        // This send takes 499400 - 498360 = 1040 coins.
        await(() -> text(R.id.tvMoney).equals("498360"));
    }

    @Test
    public void packageGiftsLowerTheStockAndOneKeyClearEmptiesIt() {
        SeatListBean target = seat("10002", "晚风");
        // The target also has a seat, and that seat comes preselected.
        open("10001", "500000", target, target, seat("10003", "星光少女"));
        pickGift(3, 0);
        // The later stock and value changes show how 700 is made up: 20 roses at 10 plus 5
        // lollipops at 100.
        assertEquals("背包价值：700星光币", text(R.id.tvGiftPriceCount));

        // the target's seat comes selected: 3 roses out of the package
        pickCount("3");
        view(R.id.tvSend).performClick();
        // Stock falls from 20 to 17 and the value falls by 3 × 10 = 30, while the coin balance
        // stays at 500000.
        await(() -> stock(0).equals("x17"));
        assertEquals("背包价值：670星光币", text(R.id.tvGiftPriceCount));
        assertEquals("500000", text(R.id.tvMoney));

        // "全部" sends all five lollipops; with none left it is refused
        pickGift(3, 1);
        pickCount("全部");
        view(R.id.tvSend).performClick();
        await(() -> stock(1).equals("x0"));
        view(R.id.tvSend).performClick();
        assertEquals("送礼数量不能为0", ShadowToast.getTextOfLatestToast());

        // With both seats selected, one-key clearing is refused because it needs a single
        // receiver.
        view(R.id.iv_all_selected).performClick();
        view(R.id.tvGiftSendAll).performClick();
        assertEquals("一键清包只能选一人", ShadowToast.getTextOfLatestToast());

        // Tapping the second seat deselects it, which clears the select-all state and leaves only
        // the target's seat.
        item(view(R.id.rv_user), 1).performClick();
        assertFalse(view(R.id.iv_all_selected).isSelected());
        view(R.id.tvGiftSendAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        await(() -> page(3).getAdapter().getItemCount() == 0);
        assertEquals("背包价值：0星光币", text(R.id.tvGiftPriceCount));
    }

    @Test
    public void aReopenedDialogShowsNoEarlierChestPanelOrPick() {
        SeatListBean target = seat("10002", "晚风");
        open("10001", "500000", target, target);
        pickGift(1, 0);
        assertEquals(View.VISIBLE, view(R.id.llChest).getVisibility());
        dialog.dismiss();
        // A fresh dialog hides the chest panel, even though a chest was picked in the previous
        // one.
        open("10001", "500000", target, target);
        assertEquals(View.INVISIBLE, view(R.id.llChest).getVisibility());

        pickGift(0, 1);
        dialog.dismiss();
        open("10001", "500000", target, target);
        // The new dialog has no picked gift, so the send is refused and the stub server's wallet
        // still holds 500000 coins.
        view(R.id.tvSend).performClick();
        assertEquals("未选择礼物", ShadowToast.getTextOfLatestToast());
        assertEquals(500000, server.state.wallets.get("10001").coin);
    }

    @Test
    public void refusalsToastAndTooFewCoinsAsksToRecharge() {
        // User 10004 has 0 coins, and target 10003 is not among the seats.
        open("10004", "0", seat("10003", "星光少女"), seat("10002", "晚风"));
        // an off-seat target is shown alone and is the only receiver
        assertEquals(View.GONE, view(R.id.ll_mic).getVisibility());
        assertEquals("星光少女", text(R.id.tvUserName));

        view(R.id.tvSend).performClick();
        assertEquals("未选择礼物", ShadowToast.getTextOfLatestToast());
        // A coin-priced gift with a zero balance leads to a recharge request instead of a send.
        pickGift(0, 2);
        view(R.id.tvSend).performClick();
        await(() -> events.contains("recharge"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        view(R.id.tvPay).performClick();
        // The pay button reports a second recharge through the same listener.
        assertEquals(Arrays.asList("recharge", "recharge"), events);
        // The balance label follows USER_COIN as posted on EventHub and updates right after
        // setValue.
        EventHub.getInstance().with("USER_COIN", Integer.class).setValue(300);
        assertEquals("300", text(R.id.tvMoney));

        // no target, and nobody picked on the seats
        dialog.dismiss();
        // With no target and no seat selected, both the send button and one-key clear are refused
        // with the same toast.
        open("10004", "0", null, seat("10002", "晚风"));
        view(R.id.tvSend).performClick();
        assertEquals("未选择收礼人", ShadowToast.getTextOfLatestToast());
        ((ViewPager) view(R.id.vp_fragment)).setCurrentItem(3);
        view(R.id.tvGiftSendAll).performClick();
        assertEquals("未选择收礼人", ShadowToast.getTextOfLatestToast());
    }
}
