package com.alritec.module_base.base_api.res_data;

/** A gift in a lottery's prize pool and its coin value. */
public class LotteryJetPotBean {
    private String iconUrl;
    private String name;
    private int price;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
