/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public final class ChatRoomMessageBuilder {

    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, text, null);
    }

    /** attachStr is the custom message's body, a JSON string. */
    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, String attachStr) {
        return new ChatRoomMessage(roomId, null, attachStr);
    }
}
