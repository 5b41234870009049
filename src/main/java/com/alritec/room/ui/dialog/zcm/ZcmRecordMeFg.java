/*
 * Paged list fragment of award records for one type, backed by getLotteryAwardRecord. The base
 * class hooks are filled with a ZcmRecordMeAdapter, a vertical LinearLayoutManager and a null item
 * decoration. initArguments copies the "type" argument into the field. Each loadData call sends
 * the inherited page together with that type. A success hands the returned list to setListData
 * under the page, and the end of the call stops both refresh and load-more on refreshLayout.
 */
package com.alritec.room.ui.dialog.zcm;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.List;
import java.util.Map;

public class ZcmRecordMeFg extends BaseListFragment {

    /**
     * Empty until initArguments replaces it, and null if newInstance was given null.
     */
    private String type = "";

    @Override
    public BaseQuickAdapter createAdapter() {
        // Delegates to buildAdapter, so both methods produce a ZcmRecordMeAdapter.
        return buildAdapter();
    }

    public static ZcmRecordMeFg newInstance(String type) {
        ZcmRecordMeFg f = new ZcmRecordMeFg();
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
        // Null means no item decoration is asked for.
        return null;
    }


    public ZcmRecordMeAdapter buildAdapter() {
        return new ZcmRecordMeAdapter();
    }


    @Override
    public void loadData() {

        Map<String, Object> params = new ArrayMap<>();
        // page is read here when the request is built, and handleResponse reads it again when the
        // response arrives.
        params.put("page", page);
        params.put("type", type);
        ApiServiceProvider.getApiService().getLotteryAwardRecord(RequestBodyBuilder.buildEncryptedBody(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public boolean showErrorMsg() {
                // No onFail override exists here, so a failure shows no toast from this class.
                return false;
            }

            @Override
            public void onSuccess(Object data) {
                handleResponse((ApiResponse<List<LotteryAwardRecordBean>>) data);
            }

            public void handleResponse(ApiResponse<List<LotteryAwardRecordBean>> response) {
                // Passes page so the base class can handle this response as that page's data.
                ZcmRecordMeFg.this.setListData(page, response.getData());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever way the list was loaded, refresh or next
                // page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }
}
