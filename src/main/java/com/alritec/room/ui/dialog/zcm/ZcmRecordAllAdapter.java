/*
 * Row adapter for everyone's award records. Each LotteryAwardRecordAllBean shows an avatar, a gift
 * icon, the gift name with its count, a nickname, a line naming the draw type and the number of
 * draws, and a formatted time. It implements LoadMoreModule so the list fragment can load further
 * pages.
 */
package com.alritec.room.ui.dialog.zcm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordAllBean;
import com.alritec.module_base.base_util.DateUtil;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class ZcmRecordAllAdapter extends BaseQuickAdapter<LotteryAwardRecordAllBean, BaseViewHolder> implements LoadMoreModule {
    public ZcmRecordAllAdapter() {
        super(R.layout.room_item_zcm_record_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryAwardRecordAllBean item) {
        //头像
        ImageLoader.getInstance().loadImage(helper.getView(R.id.ivAvatar), item.getAvatar());
        ImageLoader.getInstance().loadImage(helper.getView(R.id.ivGift), item.getIconUrl());
        // Joins the name and count with "x" and no spaces; name Rose and count 3 give "Rosex3".
        helper.setText(R.id.tvGiftName,item.getGiftName() + "x" + item.getGiftCount());

        helper.setText(R.id.tvNickName, item.getNickname());
        // The type name and draw count are joined the same way, so 10 draws add "x10" between the
        // fixed words.
        helper.setText(R.id.tvDes, "使用 " + item.getTypeName() + "x" + item.getDrawTimes() + " 获得");
        // Uses formatDateTime, while the own-records adapter uses formatTime.
        helper.setText(R.id.tvTime, DateUtil.formatDateTime(item.getCreateTime()));



    }
}
