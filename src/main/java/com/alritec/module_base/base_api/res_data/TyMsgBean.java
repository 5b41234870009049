package com.alritec.module_base.base_api.res_data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of the room's chat list; itemType picks how it is drawn. */
public class TyMsgBean implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
