package com.alritec.module_home.adapters;

import java.util.List;

/** The avatars of the users in a room, shown on its row. */
public class RoomItemMicListAdapter extends HomeRecommandUserPhotosAdapter {

    public void setAvatars(List<String> avatars) {
        setList(avatars);
    }
}
