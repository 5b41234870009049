package com.alritec.module_base.base_api.res_data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * An emoji row, from ImManager's custom message {"type":"emoji","id","url","result"} or
 * {"type":"emojiImage","url"}: ids 1 and 2 are the dice games with their result index, else the
 * content is the emoji's image URL.
 */
public class EmojiTyMsgBean extends TyMsgBean {
    private int id;
    private int result;

    public EmojiTyMsgBean(ChatRoomMessage message) {
        super(message);
        JsonObject attach = JsonParser.parseString(message.getAttachStr()).getAsJsonObject();
        id = attach.has("id") ? attach.get("id").getAsInt() : 0;
        result = attach.has("result") ? attach.get("result").getAsInt() : 0;
        setContent(attach.get("url").getAsString());
    }

    public int getId() {
        return id;
    }

    public int getResult() {
        return result;
    }
}
