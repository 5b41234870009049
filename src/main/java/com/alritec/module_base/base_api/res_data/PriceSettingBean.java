package com.alritec.module_base.base_api.res_data;

/** The user's call price in coins per minute. */
public class PriceSettingBean {
    private int price;

    public int getPrice() {
        return price;
    }
}
