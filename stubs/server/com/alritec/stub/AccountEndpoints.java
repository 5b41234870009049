/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Account and profile: account/info, user/info, user/update. */
class AccountEndpoints {
    private static final String[] EDITABLE = {"avatar", "nickname", "gender", "birthday", "height",
            "jobCode", "city", "signature", "voiceUrl", "voiceSec"};

    static void register(StubServer server) {
        server.on("account/info", request -> {
            StubState.Wallet wallet = server.state.wallet(request.user());
            JsonObject info = new JsonObject();
            info.addProperty("coin", wallet.coin);
            info.addProperty("cash", wallet.cash);
            return info;
        });
        // An empty targetUserId asks for the caller's own profile.
        server.on("user/info", request -> {
            String target = request.string("targetUserId");
            if (target.isEmpty()) {
                return request.user();
            }
            JsonObject user = server.state.users.get(target);
            if (user == null) {
                throw new StubServer.ApiError(1002001, "用户不存在");
            }
            return user;
        });
        server.on("user/update", request -> {
            JsonObject user = request.user();
            for (String key : EDITABLE) {
                JsonElement value = request.body.get(key);
                if (value != null) {
                    user.add(key, value);
                }
            }
            // The job shown follows the code saved.
            if (request.body.has("jobCode")) {
                user.addProperty("job", ProfileEndpoints.jobName(request.string("jobCode")));
            }
            return true;
        });
    }

    private AccountEndpoints() {
    }
}
