package com.alritec.module_base.base_api.res_data;

/** A prize anyone drew: who, the gift and how many, with which lottery and draw count, and when (ms). */
public class LotteryAwardRecordAllBean {
    private String avatar;
    private String nickname;
    private String iconUrl;
    private String giftName;
    private int giftCount;
    private String typeName;
    private int drawTimes;
    private long createTime;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDrawTimes() {
        return drawTimes;
    }

    public long getCreateTime() {
        return createTime;
    }
}
