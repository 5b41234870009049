package com.alritec.room.ui.dialog;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;

/** Taps on a user of the room's audience list. */
public interface RoomUserListener {

    void onUserClick(RoomUserListBean bean);

    void onUserLongClick(RoomUserListBean bean);
}
