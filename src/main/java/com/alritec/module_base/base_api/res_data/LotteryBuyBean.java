package com.alritec.module_base.base_api.res_data;

/** A package of draw chances on sale: how many, for how many coins, and whether it is chosen. */
public class LotteryBuyBean {
    private int number;
    private int price;
    private boolean selected;

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
