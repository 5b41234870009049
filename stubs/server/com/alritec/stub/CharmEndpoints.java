/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A seat user's charm contributors in a room, from StubState.gifts (gifts sent, and a few seeded): room/charm-list. */
class CharmEndpoints {

    static void register(StubServer server) {
        List<StubState.Gift> gifts = server.state.gifts;
        long monthAgo = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
        gifts.add(new StubState.Gift("2001", "10002", "10001", 520, monthAgo));
        gifts.add(new StubState.Gift("2001", "10003", "10001", 1314, monthAgo));
        gifts.add(new StubState.Gift("2001", "10002", "10001", 99, monthAgo));
        gifts.add(new StubState.Gift("2001", "10004", "10002", 66, monthAgo));
        gifts.add(new StubState.Gift("2002", "10001", "10002", 12888, monthAgo));

        server.on("room/charm-list", request -> {
            request.user();
            String roomId = request.string("roomId");
            if (!server.state.rooms.containsKey(roomId)) {
                throw new StubServer.ApiError(1003001, "房间不存在");
            }
            Map<String, Long> totals = new LinkedHashMap<>();
            for (StubState.Gift gift : gifts) {
                // a giver whose account is gone is left out
                if (gift.roomId().equals(roomId) && gift.toUserId().equals(request.string("userId"))
                        && server.state.users.containsKey(gift.fromUserId())) {
                    totals.merge(gift.fromUserId(), gift.value(), Long::sum);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            totals.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
                JsonObject item = server.state.users.get(e.getKey()).deepCopy();
                item.addProperty("charmValue", e.getValue());
                list.add(item);
            });
            return list;
        });
    }

    private CharmEndpoints() {
    }
}
