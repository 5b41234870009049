package com.alritec.module_base.base_api.res_data;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/** A red-packet row; the message's custom attachment is the red packet as JSON. */
public class RedpacketTyMsgBean extends TyMsgBean {
    private final RoomRedpacketBean roomRedpacketBean;

    public RedpacketTyMsgBean(ChatRoomMessage message) {
        super(message);
        roomRedpacketBean = new Gson().fromJson(message.getAttachStr(), RoomRedpacketBean.class);
    }

    public RoomRedpacketBean getRoomRedpacketBean() {
        return roomRedpacketBean;
    }
}
