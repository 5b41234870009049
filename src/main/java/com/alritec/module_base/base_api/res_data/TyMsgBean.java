package com.alritec.module_base.base_api.res_data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Map;

/**
 * One row of the room's chat list; itemType picks how it is drawn. A received chat-room message
 * gives the sender (from account) and the text; nickname, avatar and gender come from its remote
 * extension, as ImManager sends them.
 */
public class TyMsgBean implements MultiItemEntity {
    private int itemType;
    private String userId;
    private String nickName;
    private String avtar;
    private int gender;
    private String content;
    private boolean visible = true;
    private boolean self;
    private ChatRoomMessage chatRoomMessage;

    public TyMsgBean() {
    }

    public TyMsgBean(ChatRoomMessage message) {
        chatRoomMessage = message;
        userId = message.getFromAccount();
        content = message.getContent();
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null) {
            nickName = (String) extension.get("nickname");
            avtar = (String) extension.get("avatar");
            Object gender = extension.get("gender");
            this.gender = gender instanceof Number ? ((Number) gender).intValue() : 0;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's avatar URL (sic: the callers' spelling). */
    public String getAvtar() {
        return avtar;
    }

    public int getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Whether the enter-room row still offers its welcome. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Sent by this user, not received. */
    public void setSelf(boolean self) {
        this.self = self;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }
}
