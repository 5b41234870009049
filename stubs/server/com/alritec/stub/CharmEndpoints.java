/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A seat user's charm contributors in a room, from StubState.charm (gifts sent, and a few seeded): room/charm-list. */
class CharmEndpoints {

    static void register(StubServer server) {
        List<String[]> contributions = server.state.charm;
        contributions.add(new String[]{"2001", "10002", "10001", "520"});
        contributions.add(new String[]{"2001", "10003", "10001", "1314"});
        contributions.add(new String[]{"2001", "10002", "10001", "99"});
        contributions.add(new String[]{"2001", "10004", "10002", "66"});
        contributions.add(new String[]{"2002", "10001", "10002", "12888"});

        server.on("room/charm-list", request -> {
            request.user();
            String roomId = request.string("roomId");
            if (!server.state.rooms.containsKey(roomId)) {
                throw new StubServer.ApiError(1003001, "房间不存在");
            }
            Map<String, Long> totals = new LinkedHashMap<>();
            for (String[] c : contributions) {
                if (c[0].equals(roomId) && c[2].equals(request.string("userId"))) {
                    totals.merge(c[1], Long.parseLong(c[3]), Long::sum);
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
