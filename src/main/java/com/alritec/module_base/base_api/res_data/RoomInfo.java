package com.alritec.module_base.base_api.res_data;

/** The room the user is in, as the server answers room/enter. */
public class RoomInfo {
    private String roomId;
    private String title;
    private String cover;
    /** The user's role in the room: 0 owner, 1 manager, 2 audience. */
    private int role;
    private long datingShowId;
    private long pkShowId;

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getRole() {
        return role;
    }

    public long getDatingShowId() {
        return datingShowId;
    }

    public long getPkShowId() {
        return pkShowId;
    }
}
