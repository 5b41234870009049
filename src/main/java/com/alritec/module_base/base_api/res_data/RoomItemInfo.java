/*
 * Holds one room's entry in a room list: its id, title, cover, two tag image URLs, owner nickname,
 * heat, a secret flag and the avatars of users online. There are no setters, and each getter
 * returns its field as stored.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

/** One room in a room list. */
public class RoomItemInfo {
    private String roomId;
    private String title;
    private String cover;
    private String tagUrl;
    private String tag2Url;
    private String ownerNickname;
    private long hotValue;
    private boolean secret;
    /**
     * Null when no value was stored; getOnlineAvatarList returns this same list object, not a
     * copy.
     */
    private List<String> onlineAvatarList;

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getTag2Url() {
        return tag2Url;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public long getHotValue() {
        return hotValue;
    }

    public boolean isSecret() {
        return secret;
    }

    public List<String> getOnlineAvatarList() {
        return onlineAvatarList;
    }
}
