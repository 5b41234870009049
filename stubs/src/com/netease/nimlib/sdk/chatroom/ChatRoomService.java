/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public interface ChatRoomService {

    /** Sends message to its room; the room's members, this app included, receive it. */
    void sendMessage(ChatRoomMessage message, boolean resend);
}
