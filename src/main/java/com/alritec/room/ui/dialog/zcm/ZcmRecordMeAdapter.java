/*
 * Row adapter for the award records loaded by ZcmRecordMeFg. Each LotteryAwardRecordBean shows an
 * icon, gift name, amount, count and time. It implements LoadMoreModule so the fragment can page
 * it.
 */
package com.alritec.room.ui.dialog.zcm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.alritec.module_base.base_util.DateUtil;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class ZcmRecordMeAdapter extends BaseQuickAdapter<LotteryAwardRecordBean, BaseViewHolder> implements LoadMoreModule {
    public ZcmRecordMeAdapter() {
        super(R.layout.room_item_zcm_record_me);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryAwardRecordBean item) {
        ImageLoader.getInstance().loadImage(helper.getView(R.id.ivIcon), item.getIconUrl());
        helper.setText(R.id.tvGiftName, item.getGiftName());
        // Appending an empty string turns the amount into text; on the next line a count of 2
        // shows as "x2".
        helper.setText(R.id.tvAmount, item.getAmount() + "");
        helper.setText(R.id.tvNum, "x" + item.getCount());
        // Uses formatTime, while the all-records adapter uses formatDateTime.
        helper.setText(R.id.tvTime, DateUtil.formatTime(item.getCreateTime()));

    }
}
