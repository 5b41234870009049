/*
 * Shows purchasable bundles, each row with its number and price, and keeps a single selection.
 * Tapping a row clears every item's selected flag, marks the tapped item, reports it to the
 * optional OnSelectListener and rebinds the list so the row backgrounds follow the flags.
 */
package com.alritec.room.ui.dialog.zcm;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryBuyBean;
import com.alritec.room.R;

public class ZcmBuyAdapter extends BaseQuickAdapter<LotteryBuyBean, BaseViewHolder> {

    public interface OnSelectListener {
        void onSelect(LotteryBuyBean item);
    }

    private OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public ZcmBuyAdapter() {
        super(R.layout.item_zcm_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryBuyBean item) {
        helper.setText(R.id.tvNumber, item.getNumber() + "");
        helper.setText(R.id.tvPrice, item.getPrice() + "");

        helper.getView(R.id.llcontent).setSelected(item.isSelected());
        helper.getView(R.id.llcontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first leaves the tapped one as the only selected item;
                // notifyDataSetChanged then redraws every row, not only the tapped one, so the old
                // highlight disappears.
                for (LotteryBuyBean buy : getData()) {
                    buy.setSelected(false);
                }
                item.setSelected(true);

                if (selectListener != null) {
                    selectListener.onSelect(item);
                }

                notifyDataSetChanged();
            }
        });
    }
}
