package com.alritec.module_base.base_api.res_data;

/** A prize of one draw: the gift, its coin value and how many of it were drawn. */
public class LotteryDrawBean {
    private String iconUrl;
    private String giftName;
    private int amount;
    private int count;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }
}
