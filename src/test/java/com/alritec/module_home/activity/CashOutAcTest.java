/*
 * Tests CashOutAc against the stub server. open starts the screen and waits until the balance and
 * the given account field are filled, and tap clicks a view and returns the toast that the click
 * produced. One user gets each input check refused in turn, switches from the online account to a
 * bank card, withdraws, and finds the bank card chosen on the next open. The other user starts on
 * a bank card and cannot switch away.
 */
package com.alritec.module_home.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_home.R;
import com.alritec.testing.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CashOutAcTest extends StubServerTest {
    private CashOutAc activity;

    /** Opens the screen and waits for the balance and the account the cash-out info fills in. */
    private void open(int accountId) {
        activity = Robolectric.buildActivity(CashOutAc.class).setup().get();
        // The caller names the account field to wait for, because which one is filled depends on
        // the withdrawal way used last.
        await(() -> text(R.id.tvCashMoney).length() > 0 && text(accountId).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String tap(int id) {
        // Resetting first makes the result this click's toast, or null if the click showed none.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesBadInputThenWithdrawsWithinTheBalanceAndKeepsTheWayUsed() {
        signIn("10001");
        open(R.id.etZFB);
        assertEquals("1234.56", text(R.id.tvCashMoney));
        assertEquals("xinghe@example.com", text(R.id.etZFB));
        assertEquals("张星河", text(R.id.etName));
        assertEquals("支付宝", text(R.id.tvWay));
        assertEquals("提现记录", text(R.id.tvRight));

        // The checks run in the order amount, name, account; each step fixes the earlier field
        // before it empties the next one.
        type(R.id.etExchage, "abc");
        assertEquals("请选择需要提现的星光球", tap(R.id.tvCashOut));
        type(R.id.etExchage, "100");
        type(R.id.etName, "");
        assertEquals("请输入真实姓名", tap(R.id.tvCashOut));
        type(R.id.etName, "张星河");
        type(R.id.etZFB, "");
        assertEquals("请输入支付宝账号", tap(R.id.tvCashOut));

        // Switching the way shows the card row and hides the online-account row, and from then on
        // the card number is required.
        tap(R.id.llSelect);
        assertEquals("银行卡", text(R.id.tvWay));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llZfb).getVisibility());
        assertEquals("请输入银行卡账号", tap(R.id.tvCashOut));

        type(R.id.etCard, "6222000011112222");
        tap(R.id.tvCashOut);
        // Withdrawing 100 from 1234.56 leaves 1134.56.
        await(() -> "1134.56".equals(text(R.id.tvCashMoney)));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        type(R.id.etExchage, "2000");
        tap(R.id.tvCashOut);
        // tap cleared earlier toasts, so any toast that appears now is the server's answer.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // 2000 is more than 1134.56, so the withdrawal is refused and the balance stays unchanged.
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1134.56", text(R.id.tvCashMoney));

        // The server kept the bank card: the screen opens on it next time.
        open(R.id.etCard);
        assertEquals("银行卡", text(R.id.tvWay));
        assertEquals("6222000011112222", text(R.id.etCard));
    }

    @Test
    public void lastWayBankIsPreselectedAndADisallowedWayIsRefused() {
        signIn("10002");
        open(R.id.etCard);
        assertEquals("银行卡", text(R.id.tvWay));
        assertEquals("王晚风", text(R.id.etName));
        // This user cannot switch to the online account, and the way label stays on bank card.
        assertEquals("不支持支付宝提现", tap(R.id.llSelect));
        assertEquals("银行卡", text(R.id.tvWay));
    }
}
