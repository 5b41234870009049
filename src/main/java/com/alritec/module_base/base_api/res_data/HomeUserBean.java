/*
 * Read-only item of both ExtraApiService lists.
 */
package com.alritec.module_base.base_api.res_data;

/** A user in the home feed's lists. */
public class HomeUserBean {
    /**
     * Has no getter, so nothing outside this class can read it.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String signature;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }
}
