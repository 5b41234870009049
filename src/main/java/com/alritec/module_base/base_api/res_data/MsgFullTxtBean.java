package com.alritec.module_base.base_api.res_data;

/** A full-server message (全服消息) as the top banner shows it. */
public class MsgFullTxtBean {
    private String avatar;
    private String nickname;
    private String text;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }
}
