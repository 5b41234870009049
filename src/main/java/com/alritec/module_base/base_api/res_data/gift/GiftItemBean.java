package com.alritec.module_base.base_api.res_data.gift;

/** A gift of the gift list; in the package tab restCount is how many the user holds. */
public class GiftItemBean {
    private int id;
    private String name;
    private String icon;
    private int price;
    private int category;
    private int restCount;
    private boolean hasExt;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getCategory() {
        return category;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public boolean isHasExt() {
        return hasExt;
    }
}
