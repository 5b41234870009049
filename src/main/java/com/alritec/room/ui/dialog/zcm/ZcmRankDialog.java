/*
 * Bottom dialog that fetches lottery rankings for one type and shows them as two ViewPager pages,
 * today and yesterday, each a ZcmRankListFragment. initView only finds the views, wires the close
 * button and starts the load. The pager adapter and tab indicator are set up inside the success
 * callback, so until a response arrives, or if the call fails, the pager has no adapter. The order
 * of the fragments list must match tabTitles: index 0 holds today's list and index 1 holds
 * yesterday's.
 */
package com.alritec.room.ui.dialog.zcm;

import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryRankBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.widget.BaseFragmentAdapter;
import com.alritec.module_base.widget.TyMfqRankIndicator;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZcmRankDialog extends BaseBottomDialog {
    private String type;

    /**
     * Holds the pages in tab order; handleResponse appends to it and nothing clears it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TyMfqRankIndicator tabLayout;

    private ViewPager viewPager;

    /**
     * The labels mean today and yesterday, and they are matched by index to the fragments.
     */
    private String[] tabTitles = new String[]{"今日", "昨日"};

    public ZcmRankDialog() {
    }

    public ZcmRankDialog(String type) {
        setArgument("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zcm_rank;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getString("type");
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });

        loadRankData();
    }

    private void loadRankData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        // showErrorMsg returns false, and onFail shows the error as a toast itself.
        ApiServiceProvider.getApiService().getLotteryRank(RequestBodyBuilder.buildEncryptedBody(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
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
                handleResponse((ApiResponse<LotteryRankBean>) data);
            }

            public void handleResponse(ApiResponse<LotteryRankBean> response) {
                // getData() must not be null here, or this line throws a NullPointerException;
                // today's list goes first so it lines up with tab title 0.
                fragments.add(ZcmRankListFragment.newInstance(response.getData().getTodayNew()));
                fragments.add(ZcmRankListFragment.newInstance(response.getData().getYesterdayNew()));

                // The child fragment manager is used because the pages live inside this dialog
                // fragment.
                viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
                // The indicator is attached after the adapter is set and gets the two titles plus
                // two color strings.
                tabLayout.setupWithViewPager(viewPager, tabTitles, "#AB7A59", "#FFFFFF");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
