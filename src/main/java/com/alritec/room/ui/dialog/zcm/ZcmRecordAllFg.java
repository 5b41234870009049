/*
 * Paged list fragment that shows everyone's award records for one type. Its overridden hooks
 * supply a ZcmRecordAllAdapter, a vertical LinearLayoutManager and no item decoration.
 * initArguments reads the type from the arguments. loadData sends the inherited page number and
 * the type to getLotteryAwardRecordAll and passes the response list to setListData with that page.
 * When the call finishes, both the refresh and load-more indicators on the inherited refreshLayout
 * are stopped.
 */
package com.alritec.room.ui.dialog.zcm;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordAllBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.List;
import java.util.Map;

public class ZcmRecordAllFg extends BaseListFragment {

    /**
     * Starts empty; initArguments replaces it with the "type" argument, which is null if
     * newInstance was given null.
     */
    private String type = "";

    @Override
    public BaseQuickAdapter createAdapter() {
        // Delegates to buildAdapter, so the public method and the hook return the same kind of
        // adapter.
        return buildAdapter();
    }

    public static ZcmRecordAllFg newInstance(String type) {
        ZcmRecordAllFg f = new ZcmRecordAllFg();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initArguments() {
        this.type = getArguments().getString("type");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null requests no item decoration.
        return null;
    }


    public ZcmRecordAllAdapter buildAdapter() {
        return new ZcmRecordAllAdapter();
    }


    @Override
    public void loadData() {

        Map<String, Object> params = new ArrayMap<>();
        // page is read here when the request is built; handleResponse reads it again when the
        // response arrives.
        params.put("page", page);
        params.put("type", type);
        ApiServiceProvider.getApiService().getLotteryAwardRecordAll(RequestBodyBuilder.buildEncryptedBody(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public boolean showErrorMsg() {
                // This callback has no onFail override, unlike the dialogs, so a failure shows no
                // toast from this class.
                return false;
            }

            @Override
            public void onSuccess(Object data) {
                handleResponse((ApiResponse<List<LotteryAwardRecordAllBean>>) data);
            }

            public void handleResponse(ApiResponse<List<LotteryAwardRecordAllBean>> response) {
                // Passes page so the base class can handle this response as that page's data.
                ZcmRecordAllFg.this.setListData(page, response.getData());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped after every call, because the same loadData serves
                // both pull-to-refresh and loading the next page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }
}
