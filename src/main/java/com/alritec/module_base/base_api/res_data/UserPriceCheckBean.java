package com.alritec.module_base.base_api.res_data;

/** Whether the user may set a price for calls. */
public class UserPriceCheckBean {
    private boolean isCanSetting;

    public boolean isCanSetting() {
        return isCanSetting;
    }
}
