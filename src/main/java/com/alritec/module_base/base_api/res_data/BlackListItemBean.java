/*
 * Read-only holder: three strings with getters and no setters or constructor arguments, so its
 * values come only from deserialization.
 */
package com.alritec.module_base.base_api.res_data;

/** A user on the caller's block list. */
public class BlackListItemBean {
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
