/*
 * Fragment page that shows one ranking list in a vertical RecyclerView. newInstance stores the
 * list in the arguments under "list". initView reads the list back, attaches a new
 * ZcmRankListAdapter and fills it, so the arguments bundle is the only place the data is held. The
 * recyclerView field is filled by its view binding.
 */
package com.alritec.room.ui.dialog.zcm;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.res_data.LotteryRankItemBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.room.R;
import com.alritec.room.R2;

import java.util.ArrayList;

public class ZcmRankListFragment extends BaseFg {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private ZcmRankListAdapter adapter;

    public static ZcmRankListFragment newInstance(ArrayList<LotteryRankItemBean> list) {
        ZcmRankListFragment fragment = new ZcmRankListFragment();
        Bundle bundle = new Bundle();
        // The list is stored as parcelables, which the LotteryRankItemBean type must support; a
        // null list is stored as null.
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qyfkd_rank_list_child;
    }

    @Override
    protected void initView() {
        super.initView();

        // Returns whatever newInstance stored, including null.
        ArrayList<LotteryRankItemBean> list = getArguments().getParcelableArrayList("list");

        adapter = new ZcmRankListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The data is set only after the adapter is attached to the RecyclerView.
        adapter.setList(list);
    }
}
