package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

/** What a chest can give, with the chance of each gift, and the text (and route) that explain it. */
public class GiftBoxRateBean {
    private List<Item> list;
    private String descText;
    private String descRoute;

    public List<Item> getList() {
        return list;
    }

    public String getDescText() {
        return descText;
    }

    public String getDescRoute() {
        return descRoute;
    }

    /** A gift in the chest and its chance, e.g. "60%". */
    public static class Item {
        private String name;
        private String icon;
        private String rate;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRate() {
            return rate;
        }
    }
}
