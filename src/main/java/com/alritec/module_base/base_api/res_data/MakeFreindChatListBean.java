package com.alritec.module_base.base_api.res_data;

/** A chat line: its author's avatar and the text. */
public class MakeFreindChatListBean {
    private String avatar;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
