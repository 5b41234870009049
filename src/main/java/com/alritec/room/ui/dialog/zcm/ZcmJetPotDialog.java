/*
 * Bottom dialog that sends its type argument to getLotteryJetPot and shows the returned
 * LotteryJetPotBean list in a four-column grid. initView reads the type, builds the grid, wires
 * the close button and starts the load. The request body is built from a one-entry map and
 * encrypted before sending. The response is observed with getViewLifecycleOwner(), so the load
 * must start after the dialog's view exists, as it does at the end of initView. showErrorMsg
 * returns false, and onFail shows its own toast with the error text.
 */
package com.alritec.room.ui.dialog.zcm;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.List;
import java.util.Map;

public class ZcmJetPotDialog extends BaseBottomDialog {
    private RecyclerView recyclerView;

    private String type;

    private ZcmJetPotAdapter adapter;

    public ZcmJetPotDialog() {
    }

    /**
     * Stores the type under the "type" key, which initView reads back; the no-argument constructor
     * sets no type here.
     */
    public ZcmJetPotDialog(String type) {
        setArgument("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zcm_jetpot;
    }

    @Override
    public void initView(View view) {
        // The value comes from the arguments, so a dialog that never had "type" set gets null and
        // sends null as the type.
        type = getArguments().getString("type");

        adapter = new ZcmJetPotAdapter();

        recyclerView = view.findViewById(R.id.rvJetPot);

        // The span count 4 must match the GridLayoutManager below, or the spacing will not line up
        // with the columns; 20 dp is converted to pixels for the current screen.
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(4,
                        DensityUtils.dp2px(20.0F),
                        false));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);

        // The click is passed to the tracker before the dialog is dismissed.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });

        // Runs last, after the adapter is attached, so a response always finds the adapter it
        // fills.
        loadJetPotData();
    }

    private void loadJetPotData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        // The callback is wrapped in CommonBaseObserver, which delivers results to the methods
        // below.
        ApiServiceProvider.getApiService().getLotteryJetPot(RequestBodyBuilder.buildEncryptedBody(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                ToastUtils.show(getContext(), err);
            }

            @Override
            public void onSuccess(Object data) {
                // The unchecked cast expects the whole ApiResponse wrapping a list; any other
                // payload would throw ClassCastException here.
                handleResponse((ApiResponse<List<LotteryJetPotBean>>) data);
            }

            public void handleResponse(ApiResponse<List<LotteryJetPotBean>> response) {

                // Replaces the grid contents with the list from the response.
                adapter.setList(response.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
