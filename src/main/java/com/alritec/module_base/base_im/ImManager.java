/*
 * Sends text and emoji messages into the chat room whose id RoomManager holds at the moment of
 * sending. Every message goes through send, which stamps the current account as sender and adds
 * the nickname and avatar in the remote extension. When no user info is loaded, those fields are
 * empty strings.
 */
package com.alritec.module_base.base_im;

import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.room.RoomManager;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's messages to the current room's chat room, each carrying the sender's nickname
 * and avatar. Emoji go as custom messages: {"type":"emoji","id","url","result"} or
 * {"type":"emojiImage","url"}.
 */
public class ImManager {
    private static final ImManager INSTANCE = new ImManager();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Text goes out as a plain text message; only emoji use custom JSON payloads.
     */
    public void sendText(String text) {
        send(ChatRoomMessageBuilder.createChatRoomTextMessage(RoomManager.getInstance().getRoomId(), text));
    }

    /**
     * result is put in the payload as given, next to the emoji's id and url.
     */
    public void sendEmoji(EmojiItemBean emoji, int result) {
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "emoji");
        attach.addProperty("id", emoji.getId());
        attach.addProperty("url", emoji.getUrl());
        attach.addProperty("result", result);
        // The attachment JSON travels as the custom message's content string.
        send(ChatRoomMessageBuilder.createChatRoomCustomMessage(RoomManager.getInstance().getRoomId(), attach.toString()));
    }

    public void sendEmojiImage(String url) {
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "emojiImage");
        attach.addProperty("url", url);
        send(ChatRoomMessageBuilder.createChatRoomCustomMessage(RoomManager.getInstance().getRoomId(), attach.toString()));
    }

    private void send(ChatRoomMessage message) {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        Map<String, Object> extension = new HashMap<>();
        extension.put("nickname", user == null ? "" : user.getNickname());
        extension.put("avatar", user == null ? "" : user.getAvatar());
        message.setFromAccount(AccountManager.getInstance().getAccount());
        message.setRemoteExtension(extension);
        // false marks this as a first send rather than a resend.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
    }
}
