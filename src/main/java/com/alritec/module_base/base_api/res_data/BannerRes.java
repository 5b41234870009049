package com.alritec.module_base.base_api.res_data;

/** A banner image and where a tap leads: a web address or an in-app route. */
public class BannerRes {
    private String img;
    private String androidRouter;

    public String getImg() {
        return img;
    }

    public String getAndroidRouter() {
        return androidRouter;
    }
}
