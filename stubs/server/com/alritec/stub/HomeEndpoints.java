/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.alritec.module_network.config.ApiEnvironment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The home feed and user search: banner/list, home/recommend-users, home/user-list (pages of 10,
 * shuffled by the request's seed), room/top-recommend, user/search. The users are
 * StubState's and ten more seeded here.
 */
class HomeEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        List<JsonObject> banners = new ArrayList<>();
        banners.add(banner(7, ApiEnvironment.releaseUrlPrefix + "activity/summer.html"));
        banners.add(banner(7, "/mine/pay"));
        banners.add(banner(7, ApiEnvironment.releaseUrlPrefix + "rank.html"));
        banners.add(banner(3, "/room/setting"));
        List<JsonObject> extras = new ArrayList<>();
        String[] names = {"小鹿", "北岛", "柚子", "星星点灯", "阿木", "橘子汽水", "南风", "白桃", "大熊", "夏天"};
        for (int i = 0; i < names.length; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(10005 + i));
            user.addProperty("nickname", names[i]);
            user.addProperty("avatar", "");
            user.addProperty("signature", "你好，我是" + names[i]);
            extras.add(user);
        }
        List<String> recommended = List.of("10002", "10003", "10005", "10008", "10011");

        server.on("banner/list", request -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject banner : banners) {
                if (banner.get("scene").getAsString().equals(request.string("scene"))) {
                    answer.add(banner);
                }
            }
            return answer;
        });
        server.on("home/recommend-users", request -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject user : people(server, extras)) {
                if (recommended.contains(user.get("userId").getAsString())) {
                    answer.add(user);
                }
            }
            return answer;
        });
        server.on("home/user-list", request -> {
            List<JsonObject> all = people(server, extras);
            Collections.shuffle(all, new Random(request.number("seed", 0)));
            return request.page(all, PAGE_SIZE);
        });
        server.on("user/search", request -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject user : people(server, extras)) {
                if (user.get("nickname").getAsString().contains(request.string("content"))) {
                    answer.add(user);
                }
            }
            return answer;
        });
        server.on("room/top-recommend", request -> {
            List<JsonObject> rooms = new ArrayList<>(server.state.rooms.values());
            rooms.sort(Comparator.comparingLong(room -> -room.get("hotValue").getAsLong()));
            List<List<JsonObject>> lists = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            for (int i = 0; i < rooms.size(); i++) {
                JsonObject item = rooms.get(i).deepCopy();
                JsonArray avatars = new JsonArray();
                server.state.presence.forEach((userId, roomId) -> {
                    if (roomId.equals(item.get("roomId").getAsString())) {
                        avatars.add(server.state.users.get(userId).get("avatar"));
                    }
                });
                item.add("onlineAvatarList", avatars);
                lists.get(i % 3).add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("firstList", server.gson.toJsonTree(lists.get(0)));
            answer.add("secondList", server.gson.toJsonTree(lists.get(1)));
            answer.add("thirdList", server.gson.toJsonTree(lists.get(2)));
            return answer;
        });
    }

    /** StubState's users, then the ones seeded here. */
    private static List<JsonObject> people(StubServer server, List<JsonObject> extras) {
        List<JsonObject> all = new ArrayList<>(server.state.users.values());
        all.addAll(extras);
        return all;
    }

    private static JsonObject banner(int scene, String router) {
        JsonObject banner = new JsonObject();
        banner.addProperty("scene", scene);
        banner.addProperty("img", "");
        banner.addProperty("androidRouter", router);
        return banner;
    }

    private HomeEndpoints() {
    }
}
