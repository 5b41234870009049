/*
 * Bottom dialog listing the jackpot prizes in a four-column grid. initView builds the adapter and
 * grid, requests the jackpot list for the crystal_box type, and hands the reply to the adapter. A
 * close button dismisses the dialog. The request is observed with the view lifecycle owner, so
 * LiveData stops delivering once the view is destroyed.
 */
package com.alritec.room.ui.dialog.hyjl;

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

public class HYJLJetPotDialog extends BaseBottomDialog {
    private RecyclerView rvJetPot;
    /**
     * Created in initView before the request, so the reply always has an adapter to fill.
     */
    private HYJLJetPotAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_jetpot;
    }

    @Override
    public void initView(View inflate) {
        adapter = new HYJLJetPotAdapter();
        rvJetPot = inflate.findViewById(R.id.rvJetPot);
        // The span count here must match the layout manager's four columns for the 10dp gaps to
        // fall between cells.
        rvJetPot.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(10.0F), false));
        rvJetPot.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvJetPot.setAdapter(adapter);
        inflate.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        loadJetPot();
    }

    private void loadJetPot() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", "crystal_box");
        ApiServiceProvider.getApiService().getLotteryJetPot(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<List<LotteryJetPotBean>> response) {
                        // setList replaces the whole grid with the reply's items.
                        adapter.setList(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        // On failure the grid stays empty and the message is shown as a toast.
                        ToastUtils.show(getContext(), s);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }

}
