/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {

    /** Registers (register true) or unregisters observer for the chat-room messages received. */
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
