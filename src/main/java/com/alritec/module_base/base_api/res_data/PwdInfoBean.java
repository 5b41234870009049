package com.alritec.module_base.base_api.res_data;

/** Whether the user has set a lock password. */
public class PwdInfoBean {
    private boolean hasPassword;

    public boolean isHasPassword() {
        return hasPassword;
    }
}
