/*
 * Tests the magic ball home dialog for its two ball types. The type is saved through AppUtil
 * before the dialog opens and is switched with the two ball buttons. Each type keeps its own
 * chance count, cost per draw and progress. Helpers fill and submit the buy dialog, and wait for
 * the reward dialog with its expected number of prizes. Further tests check that the jackpot, rank
 * and record dialogs follow the saved type and come back after recreation, and that FullMFQ chat
 * room messages move the progress only for the current type on one channel.
 */
package com.alritec.room.ui.dialog.zcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.LotteryAwardRecordAllBean;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_api.res_data.LotteryRankItemBean;
import com.alritec.module_base.base_util.AppUtil;
import com.alritec.module_base.room.MsgSubType;
import com.alritec.room.R;
import com.alritec.room.ui.dialog.LotteryDialogs;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Test;

import java.util.Arrays;

public class ZcmHomeDialogTest extends LotteryDialogs {

    /**
     * The type is saved first so that the dialog opens on it.
     */
    private void open(String ballType) {
        AppUtil.saveBallType(ballType);
        open(new ZcmHomeDialog());
    }

    /**
     * Sets the number in the open buy dialog, buys, and waits until the home dialog shows the new
     * chance total before closing the buy dialog.
     */
    private void buy(String count, String chances) {
        ZcmBuyDialog buy = child("ZcmBuyDialog");
        ((EditText) buy.getView().findViewById(R.id.etNumber)).setText(count);
        tap(buy, R.id.tvBuy);
        await(() -> text(home, R.id.tvJLJ).equals(chances));
        buy.dismiss();
    }

    /**
     * Waits for the reward dialog and the remaining chance count together, so the prizes are
     * counted only after the count has changed.
     */
    private ZcmRewardDialog reward(int prizes, String chancesLeft) {
        await(() -> child("ZcmRewardDialog") != null && text(home, R.id.tvJLJ).equals(chancesLeft));
        ZcmRewardDialog reward = child("ZcmRewardDialog");
        assertEquals(prizes, prizeCount(reward));
        return reward;
    }

    @Test
    public void eachBallBuysAndDrawsItsOwnChances() {
        open("magic_ball");
        assertEquals("2", text(home, R.id.tvXiaohao));
        tap(home, R.id.llBuy);
        ZcmBuyDialog firstBuy = child("ZcmBuyDialog");
        // One chance of the normal ball costs 10 coins, and one step up makes it 20.
        assertEquals("10", text(firstBuy, R.id.tvNeedMoney));
        tap(firstBuy, R.id.ivAdd);
        assertEquals("20", text(firstBuy, R.id.tvNeedMoney));
        buy("5", "5");

        // a draw of 10 takes 20 chances of the normal ball
        tap(home, R.id.tvGet10);
        // With 5 chances, a draw of ten needs 20, so the buy dialog opens again.
        await(() -> child("ZcmBuyDialog") != null);
        buy("40", "45");
        // 45 chances at 10 coins each: 500000 - 450 = 499550.
        assertEquals("499550", text(home, R.id.tvCoins));
        tap(home, R.id.tvGet10);
        // 45 - 20 = 25 chances are left.
        ZcmRewardDialog reward = reward(10, "25");
        boolean[] again = watch(reward, R.id.gv_gift);
        tap(reward, R.id.tvAgain);
        // The repeat draw takes 20 more chances: 25 - 20 = 5.
        await(() -> again[0] && text(home, R.id.tvJLJ).equals("5"));
        assertEquals(10, prizeCount(reward));
        assertEquals("2%", text(home, R.id.tvProgress));
        reward.dismiss();

        // the pro ball has chances of its own, 6 a draw, and its 100 button draws 50
        tap(home, R.id.ivGjmf);
        assertEquals("magic_ball_pro", AppUtil.getBallType());
        assertEquals("6", text(home, R.id.tvXiaohao));
        // Switching types shows the pro ball's own chance count, which starts at 0.
        await(() -> text(home, R.id.tvJLJ).equals("0"));
        tap(home, R.id.llBuy);
        buy("300", "300");
        tap(home, R.id.tvGet100);
        // 50 draws at 6 chances each use all 300.
        reward(50, "0");
        assertEquals("5%", text(home, R.id.tvProgress));

        tap(home, R.id.ivCjmf);
        // Back on the normal ball, its own 5 chances and 2% return.
        await(() -> text(home, R.id.tvJLJ).equals("5") && text(home, R.id.tvProgress).equals("2%"));
        // Pro chances also cost 10 coins each: 499550 - 300 × 10 = 496550.
        assertEquals("496550", text(home, R.id.tvCoins));
    }

    @Test
    public void jackpotRankAndRecordsAreTheSavedBallTypes() {
        open("magic_ball_pro");
        // The saved pro type selects the pro button when the dialog opens.
        assertTrue(home.getView().findViewById(R.id.ivGjmf).isSelected());

        tap(home, R.id.ivJotPack);
        ZcmJetPotDialog pot = child("ZcmJetPotDialog");
        await(() -> rows(pot, R.id.rvJetPot).size() == 4);
        assertEquals("星辰", ((LotteryJetPotBean) rows(pot, R.id.rvJetPot).get(0)).getName());

        tap(home, R.id.ivRank);
        ZcmRankDialog rank = child("ZcmRankDialog");
        await(() -> rank.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("星光少女", ((LotteryRankItemBean) rows(page(rank, 0), R.id.recyclerView).get(0)).getNickname());

        tap(home, R.id.ivRecord);
        ZcmRecordDialog record = child("ZcmRecordDialog");
        Fragment all = page(record, 1);
        await(() -> rows(all, R.id.recyclerView).size() == 2);
        assertEquals("高级魔法球", ((LotteryAwardRecordAllBean) rows(all, R.id.recyclerView).get(0)).getTypeName());
        // Page 0 of the records is empty, while page 1 holds both entries.
        assertEquals(0, rows(page(record, 0), R.id.recyclerView).size());

        // the system recreates the screen with the dialogs open: they come back, the ranks with their pages
        recreate();
        ZcmRankDialog restored = child("ZcmRankDialog");
        // The restored rank dialog builds its pager adapter again before its first page can be
        // read.
        await(() -> ((ViewPager) restored.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        Fragment today = restored.getChildFragmentManager().getFragments().get(0);
        assertEquals("星光少女", ((LotteryRankItemBean) rows(today, R.id.recyclerView).get(0)).getNickname());
        // The jackpot and record dialogs are also restored under their names.
        assertTrue(child("ZcmJetPotDialog") instanceof ZcmJetPotDialog);
        assertTrue(child("ZcmRecordDialog") instanceof ZcmRecordDialog);
    }

    /**
     * Builds a custom chat room message for the channel with the FullMFQ subtype; its JSON gives
     * the ball type, a maximum cost of 200, the current cost and the switch flag.
     */
    private static ChatRoomMessage fullMfq(String type, String channel, int current, boolean on) {
        ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(channel,
                "{\"lotteryType\":\"" + type + "\",\"switchMaxCost\":200,\"switchCurrentCost\":" + current + ",\"switch\":" + on + "}");
        msg.setSubtype(MsgSubType.FullMFQ.getValue());
        return msg;
    }

    private void progress(String type, String channel, int current, boolean on) {
        // Sends through the chat room service; await with a condition that is already true only
        // runs the main looper once, so the dialog has handled the message before the next assert.
        NIMClient.getService(ChatRoomService.class).sendMessage(fullMfq(type, channel, current, on), false);
        await(() -> true);
    }

    @Test
    public void fullMfqMessagesOfTheCurrentBallMoveItsProgress() {
        open("magic_ball");
        String channel = "3994175315";
        // A message for the other ball type is ignored.
        progress("magic_ball_pro", channel, 100, true);
        // So is a message for this ball sent on channel 2001.
        progress("magic_ball", "2001", 100, true);
        assertEquals("0%", text(home, R.id.tvProgress));
        progress("magic_ball", channel, 50, true);
        // Progress is the current cost over the maximum: 50 / 200 = 25%.
        assertEquals("25%", text(home, R.id.tvProgress));
        // a further message while the switch is on keeps the spinner turning
        progress("magic_ball", channel, 60, true);
        assertEquals("30%", text(home, R.id.tvProgress));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ivAnimation).getVisibility());
        progress("magic_ball", channel, 0, false);
        // Turning the switch off hides the spinner.
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.ivAnimation).getVisibility());
        // one batch: the other ball's message first, then this ball's
        ((ZcmHomeDialog) home).chatObserver.onEvent(Arrays.asList(fullMfq("magic_ball_pro", channel, 200, false),
                fullMfq("magic_ball", channel, 80, false)));
        // 80 / 200 = 40%; the other ball's message earlier in the list is not applied and does not
        // stop the rest of the batch.
        assertEquals("40%", text(home, R.id.tvProgress));
    }
}
