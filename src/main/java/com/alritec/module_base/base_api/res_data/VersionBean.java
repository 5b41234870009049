package com.alritec.module_base.base_api.res_data;

/** The newest app version ("1.0.1") and its release notes. */
public class VersionBean {
    private String version;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
