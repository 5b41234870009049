/*
 * Defines the gift page for category 1, which ChatRoomGiftDialog treats as the chest category. It
 * loads and counts that category through GiftManager and turns off multi-select and the extra
 * panel.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;

import com.alritec.module_base.base_gift.GiftManager;

public class ChestGiftFragment extends BaseGiftChildFragment {


    /**
     * Creates the page with an empty argument Bundle; this class reads no arguments.
     */
    public static ChestGiftFragment newInstance() {
        ChestGiftFragment fragment = new ChestGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void selectCategory() {
        GiftManager.getInstance().requestGiftList(1);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getGiftCount(1);
    }

    @Override
    public boolean allowsMultiSelect() {
        return false;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public boolean hasExtraPanel() {
        return false;
    }
}
