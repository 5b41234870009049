package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_gift.GiftManager;

/**
 * Tab for category 3, the gifts the user holds (restCount each). It registers itself with the
 * dialog, which tells it when package gifts were sent or the package was cleared.
 */
public class PackageGiftFragment extends BaseGiftChildFragment {

    public static PackageGiftFragment newInstance() {
        PackageGiftFragment fragment = new PackageGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ChatRoomGiftDialog) getParentFragment()).setChildFragment(this);
    }

    @Override
    public void selectCategory() {
        GiftManager.getInstance().requestGiftList(3);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getGiftCount(3);
    }

    @Override
    public boolean allowsMultiSelect() {
        return false;
    }

    @Override
    public int getCategory() {
        return 3;
    }

    @Override
    public boolean hasExtraPanel() {
        return false;
    }

    /** Everything held went out: the package is empty. */
    @Override
    public void onPackageCleared() {
        GiftManager.getInstance().getGifts(3).clear();
        GiftManager.getInstance().setSelectedGift(3, null);
        adapter.notifyDataSetChanged();
    }

    /** The gift's stock drops by the count the server took. */
    @Override
    public void onPackageGiftSent(int giftId, int count, int price) {
        for (GiftItemBean item : GiftManager.getInstance().getGifts(3)) {
            if (item.getId() == giftId) {
                item.setRestCount(item.getRestCount() - count);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
