package com.alritec.module_base.base_api.res_data;

/** A job the profile can show: its code (what is saved) and its name (what is shown). */
public class JobsConfigBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
