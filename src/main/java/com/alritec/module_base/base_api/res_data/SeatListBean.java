package com.alritec.module_base.base_api.res_data;

import java.util.Objects;

/** One mic seat and the user on it (no user: userId empty). */
public class SeatListBean {
    private int seatIndex;
    private String userId;
    private String avatar;
    private String nickname;
    private int gender;
    private long charmValue;
    private boolean locked;
    private boolean mute;
    /** Head-frame path under the config's dress URL prefix. */
    private String hf;
    private transient boolean selected;
    private transient int type;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public long getCharmValue() {
        return charmValue;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMute() {
        return mute;
    }

    public String getHf() {
        return hf;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Same seat state as the other bean (sic: the callers' spelling). */
    public boolean isEqule(SeatListBean other) {
        return sameBesidesCharm(other) && charmValue == other.charmValue;
    }

    /** Only the charm value differs from the other bean. */
    public boolean isOnlyCharmValueChange(SeatListBean other) {
        return sameBesidesCharm(other) && charmValue != other.charmValue;
    }

    private boolean sameBesidesCharm(SeatListBean other) {
        return other != null && seatIndex == other.seatIndex && Objects.equals(userId, other.userId)
                && Objects.equals(avatar, other.avatar) && Objects.equals(nickname, other.nickname)
                && gender == other.gender && locked == other.locked && mute == other.mute
                && Objects.equals(hf, other.hf);
    }
}
