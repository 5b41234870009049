/*
 * Defines the gift page for category 2, the category ChatRoomGiftDialog sends through its text
 * confirm dialog with the count fixed at 1. It loads and counts that category through GiftManager
 * and turns off multi-select and the extra panel.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;

import com.alritec.module_base.base_gift.GiftManager;

public class ExpressGiftFragment extends BaseGiftChildFragment {

    public static ExpressGiftFragment newInstance() {
        ExpressGiftFragment fragment = new ExpressGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void selectCategory() {
        GiftManager.getInstance().requestGiftList(2);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getGiftCount(2);
    }

    @Override
    public boolean allowsMultiSelect() {
        return false;
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public boolean hasExtraPanel() {
        return false;
    }
}
