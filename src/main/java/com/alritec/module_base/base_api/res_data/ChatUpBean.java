/*
 * Read-only holder of one gift icon string.
 */
package com.alritec.module_base.base_api.res_data;

public class ChatUpBean {
    private String giftIcon;

    public String getGiftIcon() {
        return giftIcon;
    }
}
