package com.alritec.module_base.base_api.res_data;

/** A prize the user drew: the gift, its coin value, how many and when (ms). */
public class LotteryAwardRecordBean {
    private String iconUrl;
    private String giftName;
    private int amount;
    private int count;
    private long createTime;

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

    public long getCreateTime() {
        return createTime;
    }
}
