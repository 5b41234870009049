package com.alritec.module_base.base_api.res_data;

/** An emoji of the room's emoji panel; ids 1 and 2 are the dice games. */
public class EmojiItemBean {
    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
