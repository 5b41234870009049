package com.alritec.room.ui.dialog.hyjl;

import com.alritec.room.ui.dialog.zcm.ZcmRankListFragment;

/** One day's page of the crystal box rank dialog, the same page as the magic ball's. */
public class HYJLRankListFragment extends ZcmRankListFragment {
}
