/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's memory: users with their wallets and tokens, rooms, uploaded files. */
public class StubState {
    /** A user's coins and withdrawable cash in cents. */
    public static class Wallet {
        public long coin;
        public long cash;

        Wallet(long coin, long cash) {
            this.coin = coin;
            this.cash = cash;
        }
    }

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Wallet> wallets = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Who is in which room: user id → room id. */
    public final Map<String, String> presence = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** A gift given in a room: from whom to whom, its value in coins and when. */
    public record Gift(String roomId, String fromUserId, String toUserId, long value, long time) {
    }

    /** Every gift given in a room, seeded and sent: charm lists and family statistics sum them. */
    public final List<Gift> gifts = new ArrayList<>();
    /** The newest app version app/latest-version reports, e.g. "1.0.1", and what it brings. */
    public String latestVersion = "1.0.1";
    public String latestVersionNotes = "修复已知问题，提升稳定性";

    StubState() {
        addUser("10001", "星河", 1, "1995-06-01", "杭州", 500000, 123456);
        addUser("10002", "晚风", 0, "1998-02-14", "上海", 8000, 0);
        addUser("10003", "星光少女", 0, "2000-10-01", "成都", 2000, 0);
        addUser("10004", "阿杰", 1, "1993-12-24", "北京", 0, 0);
        addRoom("2001", "星河的派对", "10001", 8800);
        addRoom("2002", "晚风电台", "10002", 5600);
        addRoom("2003", "交友大厅", "10003", 3100);
        addRoom("2004", "深夜树洞", "10004", 900);
    }

    private void addUser(String id, String nickname, int gender, String birthday, String city, long coin, long cash) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("gender", gender);
        user.addProperty("birthday", birthday);
        user.addProperty("city", city);
        user.addProperty("height", 0);
        user.addProperty("signature", "");
        user.add("photoList", new JsonArray());
        users.put(id, user);
        wallets.put(id, new Wallet(coin, cash));
        tokens.put("token-" + id, id);
    }

    private void addRoom(String id, String title, String ownerId, long hotValue) {
        JsonObject room = new JsonObject();
        room.addProperty("roomId", id);
        room.addProperty("title", title);
        room.addProperty("cover", "");
        room.addProperty("ownerId", ownerId);
        room.addProperty("ownerNickname", users.get(ownerId).get("nickname").getAsString());
        room.addProperty("hotValue", hotValue);
        room.addProperty("secret", false);
        rooms.put(id, room);
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public Wallet wallet(JsonObject user) {
        return wallets.get(id(user));
    }

    public static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }
}
