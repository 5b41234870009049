/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The room dialogs' endpoints: recommended rooms, games and game seats, mic countdowns, the
 * audience, red packets, emoji, text and headline messages. What a room holds is kept on its
 * StubState room object: "gameId", "gameSeats" (user id or "" per seat), "micCountDown" (user id →
 * seconds), "redPackets" and "messages".
 */
class RoomDialogEndpoints {
    private static final int PAGE_SIZE = 10;
    private static final int GAME_SEATS = 8;
    private static final int AUDIENCE_SEED = 12;
    private static final long HEADLINE_PRICE = 100;

    private final StubServer server;
    private final JsonArray games = new JsonArray();
    private final JsonArray emojis = new JsonArray();

    private RoomDialogEndpoints(StubServer server) {
        this.server = server;
        addItem(games, 1, "你画我猜", "icon", "");
        addItem(games, 2, "谁是卧底", "icon", "");
        addItem(games, 3, "数字炸弹", "icon", "");
        // 1 and 2 are dice games: the app sends them with a random result.
        addItem(emojis, 1, "骰子", "url", "files/emoji_1.png");
        addItem(emojis, 2, "幸运数字", "url", "files/emoji_2.png");
        addItem(emojis, 3, "开心", "url", "files/emoji_3.png");
        addItem(emojis, 4, "哭泣", "url", "files/emoji_4.png");
        addItem(emojis, 5, "点赞", "url", "files/emoji_5.png");
    }

    static void register(StubServer server) {
        RoomDialogEndpoints area = new RoomDialogEndpoints(server);
        // Rooms other than the caller's current one, hottest first, without what the dialogs stored on them.
        server.on("room/recommend", request -> {
            String current = server.state.presence.get(request.userId());
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : server.state.rooms.values()) {
                if (!room.get("roomId").getAsString().equals(current)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"roomId", "title", "cover", "ownerNickname", "hotValue", "secret"}) {
                        item.add(key, room.get(key));
                    }
                    rooms.add(item);
                }
            }
            rooms.sort((a, b) -> Long.compare(b.get("hotValue").getAsLong(), a.get("hotValue").getAsLong()));
            return request.page(rooms, PAGE_SIZE);
        });
        server.on("room/game-list", request -> {
            area.room(request);
            return area.games;
        });
        server.on("room/game-select", request -> {
            request.user();
            area.room(request).addProperty("gameId", area.find(area.games, request.number("gameId", 0), "游戏不存在").get("id").getAsInt());
            return true;
        });
        // opType 1 takes the seat, 2 leaves it.
        server.on("room/game-seat", request -> {
            String userId = request.userId();
            JsonArray seats = area.seats(area.room(request));
            long index = request.number("seatIndex", -1);
            if (index < 0 || index >= GAME_SEATS) {
                throw new StubServer.ApiError(1006002, "麦位不存在");
            }
            String holder = seats.get((int) index).getAsString();
            long opType = request.number("opType", 0);
            if (opType == 1) {
                if (!holder.isEmpty()) {
                    throw new StubServer.ApiError(1006003, "该麦位已有人");
                }
                seats.set((int) index, new JsonPrimitive(userId));
            } else if (opType == 2) {
                if (!holder.equals(userId)) {
                    throw new StubServer.ApiError(1006004, "你不在该麦位");
                }
                seats.set((int) index, new JsonPrimitive(""));
            } else {
                throw new StubServer.ApiError(1006001, "不支持的操作");
            }
            return true;
        });
        server.on("room/mic-countdown", request -> {
            request.user();
            JsonObject room = area.room(request);
            String userId = request.string("userId");
            if (!server.state.users.containsKey(userId)) {
                throw new StubServer.ApiError(1002001, "用户不存在");
            }
            if (!room.has("micCountDown")) {
                room.add("micCountDown", new JsonObject());
            }
            room.getAsJsonObject("micCountDown").addProperty(userId, request.number("countDownSec", 0));
            return true;
        });
        // The users present in the room, then the room's seeded audience.
        server.on("room/users", request -> {
            JsonObject room = area.room(request);
            String roomId = room.get("roomId").getAsString();
            List<JsonObject> users = new ArrayList<>();
            server.state.presence.forEach((userId, in) -> {
                if (in.equals(roomId)) {
                    JsonObject user = server.state.users.get(userId);
                    users.add(audience(userId, user.get("nickname").getAsString(), user.get("avatar").getAsString()));
                }
            });
            for (int i = 1; i <= AUDIENCE_SEED; i++) {
                users.add(audience(roomId + "-" + i, "观众" + i, ""));
            }
            return request.page(users, PAGE_SIZE);
        });
        server.on("room/red-packet", request -> {
            JsonObject user = request.user();
            JsonObject room = area.room(request);
            long coinPerCount = request.number("coinPerCount", 0);
            long count = request.number("count", 0);
            String password = request.string("password");
            if (coinPerCount <= 0 || count <= 0 || password.isEmpty()) {
                throw new StubServer.ApiError(1006006, "红包参数错误");
            }
            area.pay(user, coinPerCount * count);
            JsonObject packet = new JsonObject();
            packet.addProperty("userId", user.get("userId").getAsString());
            packet.addProperty("coinPerCount", coinPerCount);
            packet.addProperty("count", count);
            packet.addProperty("password", password);
            area.list(room, "redPackets").add(packet);
            return true;
        });
        server.on("emoji/list", request -> area.emojis);
        server.on("message/send-text", request -> area.addMessage(request, false));
        server.on("headline/info", request -> {
            JsonObject info = new JsonObject();
            info.addProperty("price", HEADLINE_PRICE);
            return info;
        });
        server.on("headline/send", request -> area.addMessage(request, true));
    }

    /** The room named by roomId. */
    private JsonObject room(StubServer.Request request) {
        JsonObject room = server.state.rooms.get(request.string("roomId"));
        if (room == null) {
            throw new StubServer.ApiError(1003001, "房间不存在");
        }
        return room;
    }

    private JsonArray seats(JsonObject room) {
        if (!room.has("gameSeats")) {
            JsonArray seats = new JsonArray();
            for (int i = 0; i < GAME_SEATS; i++) {
                seats.add("");
            }
            room.add("gameSeats", seats);
        }
        return room.getAsJsonArray("gameSeats");
    }

    private JsonArray list(JsonObject room, String key) {
        if (!room.has(key)) {
            room.add(key, new JsonArray());
        }
        return room.getAsJsonArray(key);
    }

    private JsonObject find(JsonArray items, long id, String missing) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(1006007, missing);
    }

    private void pay(JsonObject user, long coins) {
        StubState.Wallet wallet = server.state.wallet(user);
        if (wallet.coin < coins) {
            throw new StubServer.ApiError(StubServer.NO_COINS, "金币不足");
        }
        wallet.coin -= coins;
    }

    /** Keeps a message in the caller's current room; a headline costs HEADLINE_PRICE coins. */
    private boolean addMessage(StubServer.Request request, boolean headline) {
        JsonObject user = request.user();
        String userId = user.get("userId").getAsString();
        JsonObject room = server.state.rooms.get(server.state.presence.get(userId));
        String text = request.string("text").trim();
        if (room == null) {
            throw new StubServer.ApiError(1006008, "不在房间中");
        }
        if (text.isEmpty()) {
            throw new StubServer.ApiError(1006009, "内容不能为空");
        }
        if (headline) {
            pay(user, HEADLINE_PRICE);
        }
        JsonObject message = new JsonObject();
        message.addProperty("userId", userId);
        message.addProperty("text", text);
        message.addProperty("headLine", headline);
        list(room, "messages").add(message);
        return true;
    }

    private static void addItem(JsonArray items, int id, String name, String imageKey, String image) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty(imageKey, image);
        items.add(item);
    }

    private static JsonObject audience(String userId, String nickname, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", avatar);
        return user;
    }
}
