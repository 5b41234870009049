/*
 * Renders purchasable lottery options as a single-choice list. Each row shows a number and a price
 * and reflects the item's selected flag. A tap on the row marks only that item selected, tells the
 * listener, and redraws the list.
 */
package com.alritec.room.ui.dialog.hyjl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryBuyBean;
import com.alritec.room.R;

public class HYJLBuyAdapter extends BaseQuickAdapter<LotteryBuyBean, BaseViewHolder> {
    public interface SelectListener{
        void onSelect(LotteryBuyBean bean);
    }

    /**
     * Optional; when it is null a tap still updates the selection, but nobody is told.
     */
    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public HYJLBuyAdapter() {
        super(R.layout.item_hyjl_bug);
    }

    @Override
    protected void convert(BaseViewHolder helper,final LotteryBuyBean item) {
        helper.setText(R.id.tvNumber,item.getNumber()+"");
        helper.setText(R.id.tvPrice,item.getPrice()+"");
        helper.getView(R.id.llcontent).setSelected(item.isSelected());
        helper.getView(R.id.llcontent).setOnClickListener(v -> selectBean(item,v));

    }

    /**
     * Clears every item's flag before setting the tapped one, so at most one item stays selected.
     * notifyDataSetChanged then rebinds all rows so the previous choice loses its highlight.
     */
    private void selectBean(final LotteryBuyBean item,View view) {
        for (LotteryBuyBean bean:
                getData()) {
            bean.setSelected(false);
        }
        item.setSelected(true);

        if(listener != null){
            listener.onSelect(item);
        }

        notifyDataSetChanged();
    }

}
