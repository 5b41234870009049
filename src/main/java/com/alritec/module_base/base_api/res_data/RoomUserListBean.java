/*
 * Holds one audience member's id, nickname and avatar, which are read only through getters.
 */
package com.alritec.module_base.base_api.res_data;

/** A user of the room's audience. */
public class RoomUserListBean {
    private String userId;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
