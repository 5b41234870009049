/*
 * Plain data holder for two users, userId with avatar and toUserId with toAvatar, plus an
 * intimateValue count and an svga string. It only stores values through getters and setters, with
 * no defaults or checks. Unset strings stay null and intimateValue stays 0.
 */
package com.alritec.module_base.base_api.res_data;

public class DatingSucItemBean {
    private String userId;
    private String toUserId;
    private String avatar;
    private String toAvatar;
    private int intimateValue;
    private String svga;

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIntimateValue() {
        return intimateValue;
    }

    public void setIntimateValue(int intimateValue) {
        this.intimateValue = intimateValue;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
