package com.alritec.module_base.base_im.custom.chatroom.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Map;

/**
 * Reads the sender's levels and room role from a chat-room message's remote extension
 * (charmLevel, nobleLevel, wealthLevel, role). A null message or a missing key gives 0 or "".
 */
public class RoomMessageHelper {

    public static int getCharmLevel(ChatRoomMessage message) {
        return getLevel(message, "charmLevel");
    }

    public static int getNobleLevel(ChatRoomMessage message) {
        return getLevel(message, "nobleLevel");
    }

    public static int getWealthLevel(ChatRoomMessage message) {
        return getLevel(message, "wealthLevel");
    }

    public static String getRole(ChatRoomMessage message) {
        Object role = get(message, "role");
        return role == null ? "" : role.toString();
    }

    private static int getLevel(ChatRoomMessage message, String key) {
        Object level = get(message, key);
        return level instanceof Number ? ((Number) level).intValue() : 0;
    }

    private static Object get(ChatRoomMessage message, String key) {
        Map<String, Object> extension = message == null ? null : message.getRemoteExtension();
        return extension == null ? null : extension.get(key);
    }
}
