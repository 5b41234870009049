/*
 * Exercises one lottery home dialog, opened fresh before each test, together with the buy, reward,
 * rule, jackpot and rank dialogs it opens, each looked up by name. The first test buys chances at
 * 20 coins each and draws with and without auto-buy, following the coin and chance counts across
 * the home and buy dialogs. The second test opens each side dialog and checks the rows the server
 * returns.
 */
package com.alritec.room.ui.dialog.hyjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_api.res_data.LotteryRankItemBean;
import com.alritec.room.R;
import com.alritec.room.ui.dialog.LotteryDialogs;

import org.junit.Before;
import org.junit.Test;

public class HYJLHomeDialogTest extends LotteryDialogs {

    @Before
    public void openHome() {
        open(new HYJLHomeDialog());
    }

    @Test
    public void drawWithoutChancesOpensBuyingWhichTurnsCoinsIntoChancesForDraws() {
        assertEquals("500000", text(home, R.id.tvCoins));
        TextView banner = (TextView) home.getView().<ViewGroup>findViewById(R.id.textBannerView).getChildAt(0);
        assertTrue(banner.getText().toString().contains("星光少女抽出 水晶鞋2"));
        // With no chances, the one-draw button opens the buy dialog instead of drawing.
        tap(home, R.id.tvGet1);
        await(() -> child("HYJLBuyDialog") != null);
        HYJLBuyDialog buy = child("HYJLBuyDialog");
        await(() -> text(buy, R.id.tvCoin).equals("500000"));
        // One chance costs 20 coins.
        assertEquals("20", text(buy, R.id.tvNeedMoney));
        tap(buy, R.id.ivAdd);
        tap(buy, R.id.ivAdd);
        assertEquals("60", text(buy, R.id.tvNeedMoney));
        tap(buy, R.id.ivSub);
        tap(buy, R.id.ivSub);
        tap(buy, R.id.ivSub);
        // Three steps down from 3 stop at 1: 3, 2, 1, 1.
        assertEquals("1", text(buy, R.id.etNumber));
        // the field takes eight digits, so the count and its price stay whole numbers
        ((EditText) buy.getView().findViewById(R.id.etNumber)).setText("123456789012");
        // Only 12345678 is kept, and 12345678 × 20 = 246913560.
        assertEquals("246913560", text(buy, R.id.tvNeedMoney));
        ((EditText) buy.getView().findViewById(R.id.etNumber)).setText("12");
        assertEquals("240", text(buy, R.id.tvNeedMoney));
        tap(buy, R.id.tvBuy);
        await(() -> text(home, R.id.tvJLJ).equals("12"));
        // 500000 - 12 × 20 = 499760, and both dialogs show the new balance.
        assertEquals("499760", text(home, R.id.tvCoins));
        assertEquals("499760", text(buy, R.id.tvCoin));
        buy.dismiss();

        // auto-buy lets "again" draw 10 with the 2 chances left
        ((CheckBox) home.getView().findViewById(R.id.selectAuto)).setChecked(true);
        tap(home, R.id.tvGet10);
        // A draw of ten uses 10 of the 12 chances, leaving 2.
        await(() -> child("HYJLRewardDialog") != null && text(home, R.id.tvJLJ).equals("2"));
        HYJLRewardDialog reward = child("HYJLRewardDialog");
        assertEquals(10, prizeCount(reward));
        boolean[] again = watch(reward, R.id.gv_gift);
        tap(reward, R.id.tvAgain);
        // The repeat draw is awaited through the flag that watch returns for the prize grid.
        await(() -> again[0]);
        assertEquals(10, prizeCount(reward));
        reward.dismiss();
        // With 2 chances for a draw of ten, auto-buy takes 8 more at 20 each, so 499760 - 160 =
        // 499600 and every chance is used.
        await(() -> text(home, R.id.tvJLJ).equals("0") && text(home, R.id.tvCoins).equals("499600"));
    }

    @Test
    public void jackpotAndRankShowTheServersState() {
        ((CheckBox) home.getView().findViewById(R.id.selectAuto)).setChecked(true);
        tap(home, R.id.tvGet1);
        await(() -> child("HYJLRewardDialog") != null);
        // With auto-buy on, a single draw opens the reward dialog, which is closed before the side
        // dialogs are opened.
        this.<HYJLRewardDialog>child("HYJLRewardDialog").dismiss();

        tap(home, R.id.ivRule);
        assertTrue(child("HYJLRuleDialog") instanceof HYJLRuleDialog);

        tap(home, R.id.ivJotPack);
        HYJLJetPotDialog pot = child("HYJLJetPotDialog");
        // The jackpot list is read once the server's four entries have arrived.
        await(() -> rows(pot, R.id.rvJetPot).size() == 4);
        assertEquals("星星糖", ((LotteryJetPotBean) rows(pot, R.id.rvJetPot).get(0)).getName());

        tap(home, R.id.ivRank);
        HYJLRankDialog rank = child("HYJLRankDialog");
        // The rank pages can be read only after the rank dialog has added its child fragments.
        await(() -> rank.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("晚风", ((LotteryRankItemBean) rows(page(rank, 1), R.id.recyclerView).get(0)).getNickname());
        assertEquals(2, rows(page(rank, 0), R.id.recyclerView).size());
    }
}
