package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

/** A gift category of gift/list (0 normal, 1 chest, 2 express, 3 package) with its tab name and gifts. */
public class GiftTabBean {
    private int category;
    private String name;
    private List<GiftItemBean> gifts;

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public List<GiftItemBean> getGifts() {
        return gifts;
    }
}
