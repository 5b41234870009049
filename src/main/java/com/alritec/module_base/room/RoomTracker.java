package com.alritec.module_base.room;

import com.alritec.module_network.codec.Logger;

/** Records taps on rooms in lists; there is no analytics service, so they are logged. */
public class RoomTracker {
    private static final RoomTracker INSTANCE = new RoomTracker();

    public static RoomTracker getInstance() {
        return INSTANCE;
    }

    public void trackRoomClick(String source, String label, String roomId) {
        Logger.log("event", "room_click source=" + source + " label=" + label + " roomId=" + roomId);
    }
}
