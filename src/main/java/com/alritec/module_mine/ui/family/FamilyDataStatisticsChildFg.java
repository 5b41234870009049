/*
 * Shows one paged list of family room statistics for a period type, and lets the user narrow it by
 * a date range or a single room id. The arguments supply the family id and period type. loadData
 * builds request parameters from those, plus the chosen dates, room id and current page, sends
 * them as an encrypted body and hands the result to setListData. Picking both dates, or calling
 * refresh after setRoomId, restarts the list from page 1.
 */
package com.alritec.module_mine.ui.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.DateUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FamilyDataStatisticsChildFg extends BaseListFragment {

    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Both dates start empty, so the period type drives loading until the user has chosen both.
     */
    private String startDate = "";
    private String endDate = "";
    private int pageType;

    private TimePickerView datePicker;
    private String familyId;
    /**
     * Empty means no room filter; the parent fragment sets it from its search box.
     */
    private String roomId = "";

    @Override
    public BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * type is the period index from the parent's tab order, sent to the server as the type
     * parameter.
     */
    public static FamilyDataStatisticsChildFg newInstance(String familyId, int type) {
        FamilyDataStatisticsChildFg familyDataStatisticsChildFg = new FamilyDataStatisticsChildFg();
        Bundle bundle = new Bundle();
        bundle.putString("FAMILY_ID", familyId);
        bundle.putInt("type", type);
        familyDataStatisticsChildFg.setArguments(bundle);
        return familyDataStatisticsChildFg;
    }

    @Override
    protected void initArguments() {
        // This assumes the arguments were set through newInstance; otherwise getArguments returns
        // null and this line throws.
        familyId = getArguments().getString("FAMILY_ID");
        pageType = getArguments().getInt("type");
    }


    @Override
    protected void initView() {
        super.initView();
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                pickDate(tvStartTime, true);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                pickDate(tvEndTime, false);
            }
        });
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public FamilyDataStatisticsChildAdapter newAdapter() {
        return new FamilyDataStatisticsChildAdapter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_family_data_statistics_child;
    }


    /**
     * With pageType 2 and no dates, the body carries familyId, page and type 2. With both dates
     * set, it carries startDate, endDate and type -1. A non-empty roomId forces type -1 and adds
     * roomId, keeping any dates.
     */
    @Override
    public void loadData() {

        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("page", page);
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            params.put("type", pageType);
        } else {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            params.put("type", -1);
        }
        // The room filter is checked last, so it overrides the period type even when no dates are
        // set. It stays applied on later loads until setRoomId changes it.
        if (!TextUtils.isEmpty(roomId)) {
            params.put("type", -1);
            params.put("roomId", roomId);
        }
        ApiServiceProvider.getUserService().getFamilyDataStatistics(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<FamilyDataStatisticsBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FamilyDataStatisticsBean>> result) {
                        setListData(page, result.getData());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // The server message is shown first, then the base list is told which page
                        // failed.
                        ToastUtils.show(getContext(), errMsg);
                        onLoadFailed(page);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad();

                    }
                }));
    }

    public void refresh() {
        // Resets paging so the next load starts from the first page with the current filters.
        page = 1;
        loadData();
    }


    /**
     * The picker allows dates from January 1 of the current year up to today, opens on today, and
     * shows only year, month and day columns. Each call builds a new picker, and the chosen date
     * goes to onDatePicked with the TextView and the end of the range it sets.
     */
    private void pickDate(TextView tv, boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 with day 1 is January 1.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


        datePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            onDatePicked(tv, isStart, date, v);
        })
                .setRangDate(startDate, endDate).setDate(selectedDate).setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .build();
        datePicker.show();
    }

    /**
     * The label and the stored date both use DateUtil.formatDate, so the request sends the same
     * text the user sees. Loading waits until both ends are chosen; picking only a start date of
     * March 3 just updates the label.
     */
    private void onDatePicked(TextView tv, boolean isStart, Date date, View v) {
        tv.setText(DateUtil.formatDate(date.getTime()));
        if (isStart) {
            startDate = DateUtil.formatDate(date.getTime());
        } else {
            endDate = DateUtil.formatDate(date.getTime());
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            page = 1;
            loadData();
        }
    }
}
