/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/** A message in a chat room: a text, or a custom message with a JSON body. */
public class ChatRoomMessage {
    private final String sessionId;
    private final String content;
    private final String attachStr;
    private String fromAccount;
    private int subtype;
    private Map<String, Object> remoteExtension;

    /** Made by ChatRoomMessageBuilder. sessionId is the room id. */
    public ChatRoomMessage(String sessionId, String content, String attachStr) {
        this.sessionId = sessionId;
        this.content = content;
        this.attachStr = attachStr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public String getAttachStr() {
        return attachStr;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
