/*
 * Bottom dialog with two ranking pages in a ViewPager under a custom tab indicator. Nothing is
 * built until the ranking request for crystal_box returns. The reply handler then makes one
 * HYJLRankListFragment from the today list and one from the yesterday list, in that order, and
 * wires the pager and tabs to them. The fragments list and titles array are matched by position,
 * so page 0 is today and page 1 is yesterday. A close button dismisses the dialog.
 */
package com.alritec.room.ui.dialog.hyjl;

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
import com.alritec.module_base.widget.TyHYLJRankIndicator;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽奖排行榜
 */
public class HYJLRankDialog extends BaseBottomDialog {

    private TyHYLJRankIndicator tab_layout;
    private ViewPager viewPager;

    /**
     * Filled only in the reply handler; its order must match titles, because tabs pair with pages
     * by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One entry per page, so it must keep the same length as fragments.
     */
    private String[] titles = new String[]{"", ""};

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_rank;
    }

    @Override
    public void initView(View inflate) {
        tab_layout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.viewPager);
        inflate.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        // The pager has no adapter until this request answers.
        loadRank();
    }

    private void loadRank() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", "crystal_box");
        ApiServiceProvider.getApiService().getLotteryRank(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<LotteryRankBean> response) {
                        // Today's list goes first so it becomes the first page and the first tab.
                        fragments.add(HYJLRankListFragment.newInstance(response.getData().getTodayNew()));
                        fragments.add(HYJLRankListFragment.newInstance(response.getData().getYesterdayNew()));

                        // Uses the child fragment manager so the pages belong to this dialog
                        // rather than its host.
                        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
                        // Tabs are set up after the adapter so the indicator can read the pages it
                        // labels.
                        tab_layout.setupWithViewPager(viewPager, titles, "", "");
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        // On failure the pager stays empty and the message is shown as a toast.
                        ToastUtils.show(getContext(), s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }
}
