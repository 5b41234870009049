/*
 * Binds each jackpot entry to a grid cell, showing its icon loaded by URL through ImageLoader, its
 * name, and its price as text.
 */
package com.alritec.room.ui.dialog.hyjl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class HYJLJetPotAdapter extends BaseQuickAdapter<LotteryJetPotBean, BaseViewHolder> {

    public HYJLJetPotAdapter() {
        super(R.layout.room_item_hyjl_jetpot);
    }

    @Override
    protected void convert(BaseViewHolder holder, final LotteryJetPotBean bean) {
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivIcon), bean.getIconUrl());
        holder.setText(R.id.tvGiftName, bean.getName());
        // Concatenating with an empty string turns the price into text whatever its numeric type.
        holder.setText(R.id.tvAmount, bean.getPrice() + "");
    }
}
