/*
 * Lists the items a chest can yield, in the same gift_item cell the gift grid uses, with each
 * item's chance shown where a price would go. setData hands the list to BaseQuickAdapter, which
 * replaces the old list and redraws.
 */
package com.alritec.module_base.base_gift.adapter;

import androidx.annotation.NonNull;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftBoxRateBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The gifts a chest can give, each with its chance. */
public class ChestGiftAdapter extends BaseQuickAdapter<GiftBoxRateBean.Item, BaseViewHolder> {

    public ChestGiftAdapter() {
        super(R.layout.gift_item);
    }

    public void setData(List<GiftBoxRateBean.Item> list) {
        setList(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftBoxRateBean.Item item) {
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivGiftIcon), item.getIcon());
        holder.setText(R.id.tvGiftName, item.getName());
        // The rate string is set as given, with no unit or formatting added.
        holder.setText(R.id.tvGiftPrice, item.getRate());
    }
}
