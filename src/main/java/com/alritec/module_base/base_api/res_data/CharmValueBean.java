package com.alritec.module_base.base_api.res_data;

/** One contributor to a user's charm in a room: who gave it and how much. */
public class CharmValueBean {
    private String avatar;
    private String nickname;
    private long charmValue;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCharmValue() {
        return charmValue;
    }
}
