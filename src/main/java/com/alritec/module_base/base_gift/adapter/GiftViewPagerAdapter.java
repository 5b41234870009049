/*
 * Builds one fragment per gift-dialog tab and picks the fragment class from the category code
 * GiftManager lists at that tab's position. FragmentPagerAdapter calls getItem only when no
 * fragment exists yet for a position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page is resumed and the others stay started.
 */
package com.alritec.module_base.base_gift.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.fragment.ChestGiftFragment;
import com.alritec.module_base.base_gift.fragment.ExpressGiftFragment;
import com.alritec.module_base.base_gift.fragment.NormalGiftFragment;
import com.alritec.module_base.base_gift.fragment.PackageGiftFragment;

/** The gift dialog's pages: one per tab, made for the tab's category (GiftManager.getCategories). */
public class GiftViewPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public GiftViewPagerAdapter(FragmentManager manager, int count) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Codes map as 1 chest, 2 express and 3 package, and any other code gives the normal tab.
        // Position indexes the category list, so count must not exceed that list's size.
        switch (GiftManager.getInstance().getCategories().get(position)) {
            case 1:
                return ChestGiftFragment.newInstance();
            case 2:
                return ExpressGiftFragment.newInstance();
            case 3:
                return PackageGiftFragment.newInstance();
            default:
                return NormalGiftFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
