/*
 * Read-only item of MiscApiService.getGameList: an id, a name and an icon.
 */
package com.alritec.module_base.base_api.res_data;

/** A game the room can play. */
public class GameItemBean {
    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
