/*
 * Adapter that shows each LotteryDrawBean as a prize cell with an icon, gift name, price in coins
 * and count.
 */
package com.alritec.room.ui.dialog.zcm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class ZcmRewardAdapter extends BaseQuickAdapter<LotteryDrawBean, BaseViewHolder> {
    public ZcmRewardAdapter() {
        super(R.layout.item_zcm_award);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryDrawBean item) {

        ImageLoader.getInstance().loadImage(helper.getView(R.id.gift_iv), item.getIconUrl());
        helper.setText(R.id.gift_name_tv, item.getGiftName());
        // An amount of 100 shows as "100金币", with the coin unit appended and no space.
        helper.setText(R.id.gift_price_tv, String.valueOf(item.getAmount()) + "金币");
        // A count of 5 shows as "x5".
        helper.setText(R.id.tvGiftNum, "x" + item.getCount());

    }
}
