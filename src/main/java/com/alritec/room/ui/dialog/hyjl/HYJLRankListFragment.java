package com.alritec.room.ui.dialog.hyjl;

import android.os.Bundle;

import com.alritec.module_base.base_api.res_data.LotteryRankItemBean;
import com.alritec.room.ui.dialog.zcm.ZcmRankListFragment;

import java.util.ArrayList;

/** One day's page of the crystal box rank dialog, the same page as the magic ball's. */
public class HYJLRankListFragment extends ZcmRankListFragment {

    public static HYJLRankListFragment newInstance(ArrayList<LotteryRankItemBean> list) {
        HYJLRankListFragment fragment = new HYJLRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }
}
