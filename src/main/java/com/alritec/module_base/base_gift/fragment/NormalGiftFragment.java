/*
 * Supplies category 0 to the shared gift grid. It requests that category's list when the view is
 * created, reports the list's size as the row count, and allows neither multiple picks nor an
 * extra panel. newInstance attaches an empty argument bundle.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;

import com.alritec.module_base.base_gift.GiftManager;

/** Tab for category 0, the gifts bought with coins. */
public class NormalGiftFragment extends BaseGiftChildFragment {

    public static NormalGiftFragment newInstance() {
        NormalGiftFragment fragment = new NormalGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void selectCategory() {
        GiftManager.getInstance().requestGiftList(0);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getGiftCount(0);
    }

    @Override
    public boolean allowsMultiSelect() {
        return false;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public boolean hasExtraPanel() {
        return false;
    }
}
