/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Gifts: gift/list, gift/send, gift/box-rate, gift/clear-package. Keeps the gift catalogue, each
 * user's package (gift id → count) and the chests' rate tables; each gift given goes to
 * StubState.gifts.
 */
class GiftEndpoints {
    private static final String[] TAB_NAMES = {"礼物", "宝箱", "表白", "背包"};

    private final Map<Integer, JsonObject> catalogue = new LinkedHashMap<>();
    private final Map<String, Map<Integer, Integer>> packages = new HashMap<>();
    /** Chest id → rows of {gift id, percent}. */
    private final Map<Integer, int[][]> rates = new HashMap<>();
    private final Random random = new Random();

    private GiftEndpoints() {
        Object[][] gifts = {{101, "玫瑰", 10, 0}, {102, "棒棒糖", 100, 0}, {103, "跑车", 5000, 0},
                {201, "星光宝箱", 200, 1}, {202, "幸运宝箱", 1000, 1}, {301, "真情告白", 520, 2}};
        for (Object[] g : gifts) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", (Integer) g[0]);
            gift.addProperty("name", (String) g[1]);
            gift.addProperty("icon", "");
            gift.addProperty("price", (Integer) g[2]);
            gift.addProperty("category", (Integer) g[3]);
            gift.addProperty("hasExt", (Integer) g[3] == 1);
            catalogue.put((Integer) g[0], gift);
        }
        rates.put(201, new int[][]{{101, 60}, {102, 35}, {103, 5}});
        rates.put(202, new int[][]{{102, 70}, {103, 30}});
        stock("10001").put(101, 20);
        stock("10001").put(102, 5);
        stock("10002").put(101, 3);
        stock("10003").put(102, 1);
        stock("10004").put(101, 2);
    }

    static void register(StubServer server) {
        GiftEndpoints area = new GiftEndpoints();
        // The four tabs; the package tab lists the caller's stock as restCount.
        server.on("gift/list", request -> {
            JsonArray tabs = new JsonArray();
            for (int category = 0; category < TAB_NAMES.length; category++) {
                JsonArray list = new JsonArray();
                for (JsonObject gift : area.catalogue.values()) {
                    if (gift.get("category").getAsInt() == category) {
                        list.add(gift);
                    }
                }
                if (category == 3) {
                    for (Map.Entry<Integer, Integer> held : area.stock(request.userId()).entrySet()) {
                        JsonObject gift = area.catalogue.get(held.getKey()).deepCopy();
                        gift.addProperty("restCount", held.getValue());
                        list.add(gift);
                    }
                }
                JsonObject tab = new JsonObject();
                tab.addProperty("category", category);
                tab.addProperty("name", TAB_NAMES[category]);
                tab.add("gifts", list);
                tabs.add(tab);
            }
            return tabs;
        });
        // count of the gift to each receiver, from the package or for price × count × receivers
        // coins; chests bought are opened at once.
        server.on("gift/send", request -> {
            JsonObject user = area.inRoom(server, request);
            JsonObject gift = area.catalogue.get((int) request.number("giftId", 0));
            if (gift == null) {
                throw new StubServer.ApiError(1004001, "礼物不存在");
            }
            int id = gift.get("id").getAsInt();
            long count = request.number("count", 0);
            JsonArray receivers = request.body.getAsJsonArray("toUserIdList");
            if (count <= 0 || receivers == null || receivers.size() == 0) {
                throw new StubServer.ApiError(1004002, "参数错误");
            }
            int total = (int) count * receivers.size();
            StubState.Wallet wallet = server.state.wallet(user);
            JsonArray opened = new JsonArray();
            if (request.flag("fromPackage")) {
                Map<Integer, Integer> stock = area.stock(StubState.id(user));
                int held = stock.getOrDefault(id, 0);
                if (held < total) {
                    throw new StubServer.ApiError(1004003, "背包礼物不足");
                }
                stock.put(id, held - total);
                stock.remove(id, 0);
            } else {
                if (wallet.coin < area.price(id) * total) {
                    throw new StubServer.ApiError(StubServer.NO_COINS, "余额不足");
                }
                wallet.coin -= area.price(id) * total;
                if (area.rates.containsKey(id)) {
                    opened = area.open(id, total);
                }
            }
            for (JsonElement receiver : receivers) {
                server.state.gifts.add(new StubState.Gift(request.string("roomId"), StubState.id(user), receiver.getAsString(), area.price(id) * count, System.currentTimeMillis()));
            }
            return answer(wallet.coin, total, opened);
        });
        server.on("gift/box-rate", request -> {
            JsonArray list = new JsonArray();
            for (int[] row : area.rates.getOrDefault((int) request.number("giftId", 0), new int[0][])) {
                JsonObject item = new JsonObject();
                item.add("name", area.catalogue.get(row[0]).get("name"));
                item.addProperty("icon", "");
                item.addProperty("rate", row[1] + "%");
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.addProperty("descText", "开启宝箱随机获得以下礼物");
            answer.addProperty("descRoute", "");
            return answer;
        });
        // The whole package goes to toUserId.
        server.on("gift/clear-package", request -> {
            JsonObject user = area.inRoom(server, request);
            String to = request.string("toUserId");
            if (!server.state.users.containsKey(to)) {
                throw new StubServer.ApiError(1002001, "用户不存在");
            }
            Map<Integer, Integer> stock = area.stock(StubState.id(user));
            int total = 0;
            for (Map.Entry<Integer, Integer> held : stock.entrySet()) {
                total += held.getValue();
                server.state.gifts.add(new StubState.Gift(request.string("roomId"), StubState.id(user), to, area.price(held.getKey()) * held.getValue(), System.currentTimeMillis()));
            }
            stock.clear();
            return answer(server.state.wallet(user).coin, total, new JsonArray());
        });
    }

    /** Draws each chest from its rate table; one row per gift won, with how many. */
    private JsonArray open(int chestId, int chests) {
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < chests; i++) {
            int roll = random.nextInt(100);
            for (int[] row : rates.get(chestId)) {
                roll -= row[1];
                if (roll < 0) {
                    won.merge(row[0], 1, Integer::sum);
                    break;
                }
            }
        }
        JsonArray results = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : won.entrySet()) {
            JsonObject result = new JsonObject();
            result.add("name", catalogue.get(entry.getKey()).get("name"));
            result.addProperty("count", entry.getValue());
            results.add(result);
        }
        return results;
    }

    /** The caller, who must be in the request's room. */
    private JsonObject inRoom(StubServer server, StubServer.Request request) {
        JsonObject user = request.user();
        if (!request.string("roomId").equals(server.state.presence.get(StubState.id(user)))) {
            throw new StubServer.ApiError(1003002, "不在该房间");
        }
        return user;
    }

    private Map<Integer, Integer> stock(String userId) {
        return packages.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private long price(int giftId) {
        return catalogue.get(giftId).get("price").getAsLong();
    }

    private static JsonObject answer(long remainderCoin, int count, JsonArray boxOpenResult) {
        JsonObject answer = new JsonObject();
        answer.addProperty("remainderCoin", remainderCoin);
        answer.addProperty("count", count);
        answer.add("boxOpenResult", boxOpenResult);
        return answer;
    }
}
