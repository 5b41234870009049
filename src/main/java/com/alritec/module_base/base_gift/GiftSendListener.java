package com.alritec.module_base.base_gift;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

/** What the room hears from the gift dialog: a gift went out, or the user wants to recharge. */
public interface GiftSendListener {

    void onRecharge();

    void onGiftSent(GiftItemBean item);
}
