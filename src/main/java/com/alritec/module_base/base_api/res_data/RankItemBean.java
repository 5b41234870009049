package com.alritec.module_base.base_api.res_data;

/** A row of a rank list. */
public class RankItemBean {
    private String userId;
    private String avatar;
    private String nickname;
    private int charmLevel;
    private int richLevel;
    /** 0: the amount itself; else the distance to the row above. */
    private int showType;
    private long amount;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getShowType() {
        return showType;
    }

    public long getAmount() {
        return amount;
    }
}
