/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings screens: price row check, latest version, block list, lock password, call price,
 * teen mode and account deletion. Passwords are 4 digits.
 */
class SettingEndpoints {
    static final int WRONG_PASSWORD = 1002001;
    static final int BAD_VALUE = 1002002;

    /** One user's settings. */
    private static class Settings {
        final List<String> blocked = new ArrayList<>();
        boolean canSetPrice;
        int price;
        String password = "";
        boolean teenOpen;
        String teenPassword = "";
    }

    static void register(StubServer server) {
        Map<String, Settings> all = new HashMap<>();
        Settings seed = new Settings();
        seed.blocked.add("10003");
        seed.blocked.add("10004");
        seed.canSetPrice = true;
        seed.price = 20;
        all.put("10001", seed);

        server.on("user/price-check", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isCanSetting", of(all, request).canSetPrice);
            return answer;
        });
        server.on("app/latest-version", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("version", server.state.latestVersion);
            answer.addProperty("content", "V" + server.state.latestVersion + "：" + server.state.latestVersionNotes);
            return answer;
        });
        server.on("user/block-list", request -> {
            JsonArray list = new JsonArray();
            for (String id : of(all, request).blocked) {
                JsonObject user = server.state.users.get(id);
                JsonObject item = new JsonObject();
                item.addProperty("userId", id);
                item.addProperty("nickname", user.get("nickname").getAsString());
                item.addProperty("avatar", user.get("avatar").getAsString());
                list.add(item);
            }
            return list;
        });
        server.on("user/op-block", request -> {
            String target = request.string("targetUserId");
            if (!server.state.users.containsKey(target) || target.equals(request.userId())) {
                throw new StubServer.ApiError(BAD_VALUE, "用户不存在");
            }
            List<String> blocked = of(all, request).blocked;
            blocked.remove(target);
            if (request.number("type", 0) == 1) {
                blocked.add(target);
            }
            return true;
        });
        server.on("auth/password-info", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("hasPassword", !of(all, request).password.isEmpty());
            return answer;
        });
        server.on("auth/bind-password", request -> {
            Settings settings = of(all, request);
            if (!settings.password.isEmpty() && !settings.password.equals(request.string("oldPassword"))) {
                throw new StubServer.ApiError(WRONG_PASSWORD, "原密码错误");
            }
            settings.password = checkedPassword(request);
            return true;
        });
        server.on("user/price-info", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("price", of(all, request).price);
            return answer;
        });
        server.on("user/price-setting", request -> {
            Settings settings = of(all, request);
            long price = request.number("price", -1);
            if (!settings.canSetPrice) {
                throw new StubServer.ApiError(BAD_VALUE, "暂无设置价格的权限");
            }
            if (price < 0 || price > 1000) {
                throw new StubServer.ApiError(BAD_VALUE, "价格需在0-1000金币之间");
            }
            settings.price = (int) price;
            return true;
        });
        server.on("teenager/info", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("open", of(all, request).teenOpen);
            return answer;
        });
        server.on("teenager/operate", request -> {
            Settings settings = of(all, request);
            String password = checkedPassword(request);
            boolean open = request.flag("open");
            if (open) {
                settings.teenPassword = password;
            } else if (settings.teenOpen && !password.equals(settings.teenPassword)) {
                throw new StubServer.ApiError(WRONG_PASSWORD, "密码错误");
            }
            settings.teenOpen = open;
            return true;
        });
        server.on("user/destroy", request -> {
            String id = request.userId();
            server.state.tokens.values().removeIf(id::equals);
            server.state.presence.remove(id);
            all.remove(id);
            all.values().forEach(settings -> settings.blocked.remove(id));
            server.state.users.remove(id);
            server.state.wallets.remove(id);
            return true;
        });
    }

    private static Settings of(Map<String, Settings> all, StubServer.Request request) {
        return all.computeIfAbsent(request.userId(), id -> new Settings());
    }

    private static String checkedPassword(StubServer.Request request) {
        String password = request.string("password");
        if (!password.matches("\\d{4}")) {
            throw new StubServer.ApiError(BAD_VALUE, "密码需为4位数字");
        }
        return password;
    }

    private SettingEndpoints() {
    }
}
