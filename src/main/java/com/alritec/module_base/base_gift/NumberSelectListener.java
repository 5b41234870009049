package com.alritec.module_base.base_gift;

/** The count picked in GiftNumberPopup: digits, or "全部". */
public interface NumberSelectListener {

    void onNumberSelected(String number);
}
