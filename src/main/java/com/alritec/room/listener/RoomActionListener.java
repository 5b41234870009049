package com.alritec.room.listener;

/** What the room's side panel asks of the room screen. */
public interface RoomActionListener {

    void onEnterRoom(String roomId);

    void onCloseRoom();

    void onMinimizeRoom();
}
