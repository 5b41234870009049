/*
 * Binds each jackpot item to its row: the icon URL loads through ImageLoader into the icon view,
 * and the name and the price, turned into text, fill the two labels of room_item_zcm_jetpot.
 */
package com.alritec.room.ui.dialog.zcm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class ZcmJetPotAdapter extends BaseQuickAdapter<LotteryJetPotBean, BaseViewHolder> {

    public ZcmJetPotAdapter() {
        super(R.layout.room_item_zcm_jetpot);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryJetPotBean item) {
        ImageLoader.getInstance().loadImage(helper.getView(R.id.ivIcon), item.getIconUrl());
        helper.setText(R.id.tvGiftName, item.getName());
        helper.setText(R.id.tvAmount, item.getPrice() + "");
    }
}
