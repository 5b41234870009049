package com.alritec.module_base.base_api.res_data;

/** The wallet: coins to spend, and cash (in cents) that can be withdrawn. */
public class AccountInfoBean {
    private long coin;
    private long cash;

    public long getCoin() {
        return coin;
    }

    public long getCash() {
        return cash;
    }
}
