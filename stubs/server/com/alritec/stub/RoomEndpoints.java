/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonObject;

/** Entering and leaving rooms: room/enter, room/leave. */
class RoomEndpoints {

    static void register(StubServer server) {
        server.on("room/enter", request -> {
            JsonObject user = request.user();
            JsonObject room = server.state.rooms.get(request.string("roomId"));
            if (room == null) {
                throw new StubServer.ApiError(1003001, "房间不存在");
            }
            String userId = user.get("userId").getAsString();
            server.state.presence.put(userId, room.get("roomId").getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("roomId", room.get("roomId").getAsString());
            info.addProperty("title", room.get("title").getAsString());
            info.addProperty("cover", room.get("cover").getAsString());
            info.addProperty("role", userId.equals(room.get("ownerId").getAsString()) ? 0 : 2);
            return info;
        });
        server.on("room/leave", request -> {
            server.state.presence.remove(request.userId());
            return true;
        });
    }

    private RoomEndpoints() {
    }
}
