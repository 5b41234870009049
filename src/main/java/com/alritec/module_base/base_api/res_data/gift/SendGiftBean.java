package com.alritec.module_base.base_api.res_data.gift;

/** The answer to a sent gift. */
public class SendGiftBean {
}
