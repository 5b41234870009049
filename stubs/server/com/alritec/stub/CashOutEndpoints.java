/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Cash-out: account/cash-out-info, account/cash-out. */
class CashOutEndpoints {
    private static final int REFUSED = 1006001;

    static void register(StubServer server) {
        // Per user: the accounts on file, the allowed ways and the way used last.
        Map<String, JsonObject> payouts = new HashMap<>();
        payouts.put("10001", payout(true, true, null, account("xinghe@example.com", "张星河"), "alipay"));
        payouts.put("10002", payout(true, false, account("6222020200001234", "王晚风"), null, "bank"));

        server.on("account/cash-out-info", request ->
                payouts.computeIfAbsent(request.userId(), k -> payout(true, true, null, null, "")));
        server.on("account/cash-out", request -> {
            JsonObject user = request.user();
            JsonObject payout = payouts.computeIfAbsent(StubState.id(user), k -> payout(true, true, null, null, ""));
            boolean bank = request.number("type", 0) == 1;
            if (!payout.get(bank ? "showBank" : "showAlipay").getAsBoolean()) {
                throw new StubServer.ApiError(REFUSED, bank ? "不支持银行卡提现" : "不支持支付宝提现");
            }
            String account = request.string("account");
            String name = request.string("name");
            if (account.isEmpty() || name.isEmpty()) {
                throw new StubServer.ApiError(REFUSED, "请填写提现账号和真实姓名");
            }
            // amount is in whole yuan: the screen shows the balance (cash cents / 100) in yuan and
            // the user types a whole number against it, so it is worth amount * 100 cents of cash.
            long cents = request.number("amount", 0) * 100;
            StubState.Wallet wallet = server.state.wallet(user);
            if (cents <= 0) {
                throw new StubServer.ApiError(REFUSED, "提现金额有误");
            }
            if (cents > wallet.cash) {
                throw new StubServer.ApiError(REFUSED, "可提现余额不足");
            }
            wallet.cash -= cents;
            payout.add(bank ? "bankInfo" : "alipayInfo", account(account, name));
            payout.addProperty("lastWithdrawType", bank ? "bank" : "alipay");
            return true;
        });
    }

    private static JsonObject payout(boolean showBank, boolean showAlipay, JsonObject bankInfo, JsonObject alipayInfo, String last) {
        JsonObject payout = new JsonObject();
        payout.addProperty("showBank", showBank);
        payout.addProperty("showAlipay", showAlipay);
        payout.add("bankInfo", bankInfo == null ? JsonNull.INSTANCE : bankInfo);
        payout.add("alipayInfo", alipayInfo == null ? JsonNull.INSTANCE : alipayInfo);
        payout.addProperty("lastWithdrawType", last);
        return payout;
    }

    private static JsonObject account(String realAccount, String realName) {
        JsonObject account = new JsonObject();
        account.addProperty("realAccount", realAccount);
        account.addProperty("realName", realName);
        return account;
    }

    private CashOutEndpoints() {
    }
}
