package com.alritec.module_base.base_api.res_data;

/** The headline message's price in coins. */
public class MakeFriendHomeHeadlineBean {
    private long price;

    public long getPrice() {
        return price;
    }
}
