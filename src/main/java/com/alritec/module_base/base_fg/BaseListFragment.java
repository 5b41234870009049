/*
 * The calls run in a fixed order. onCreate runs initArguments. onViewCreated first runs BaseFg's
 * binding and initView, which wires the layout manager, decoration, adapter and listener and then
 * calls initAdapterListener. After that come initData and the first loadData for page 1. Results
 * come back through setListData, which moves page forward, and finishLoad, which stops both
 * refresh and load-more.
 */
package com.alritec.module_base.base_fg;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A paged list in a pull-to-refresh layout (ids recyclerView and refreshLayout). The first page
 * loads when the view is made; refresh starts again at page 1, load-more asks for the next page.
 */
public abstract class BaseListFragment extends BaseFg implements OnRefreshLoadMoreListener {
    /**
     * The next page that loadData asks for. It starts at 1, goes back to 1 on refresh, and moves
     * forward only in setListData.
     */
    protected int page = 1;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.base_fg_list;
    }

    public abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /** Null for no decoration. */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    /** Asks the server for {@link #page}. */
    public abstract void loadData();

    protected void initArguments() {
    }

    protected void initData() {
    }

    protected void initAdapterListener() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    protected void initView() {
        // getView is already set here, because initView runs from onViewCreated.
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Called after the adapter is set, so subclasses can attach item listeners to it.
        initAdapterListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after initView, so the adapter and the refresh layout already exist.
        initData();
        // Resetting here makes a recreated view start again from page 1 and not from the page it
        // had reached before.
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // page is left unchanged, because after a load that returned items it already holds the
        // next page.
        loadData();
    }

    /** Shows a loaded page: page 1 replaces the list, later pages append; an empty page ends paging. */
    @SuppressWarnings("unchecked")
    public void setListData(int loadedPage, List data) {
        if (loadedPage == 1) {
            adapter.setList(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        // For example, if page 2 returns 10 items, more is true and page becomes 3. If page 3 then
        // returns an empty list, no-more-data is set and page stays 3.
        boolean more = data != null && !data.isEmpty();
        refreshLayout.setNoMoreData(!more);
        if (more) {
            // page is derived from loadedPage rather than incremented, so a second answer for the
            // same page does not skip a page.
            page = loadedPage + 1;
        }
    }

    public void onLoadFailed(int failedPage) {
    }

    public void finishLoad() {
        // Both are finished, so the same call ends either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
