/*
 * Shows ring gifts in the shared dialog entry layout, with name and price, and tracks one selected
 * ring. A tap records the item, rebinds all rows so only that row is marked selected, then tells
 * the listener.
 */
package com.alritec.room.ui.adapter;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The rings to give after a dating match, one of them selected by a tap. */
public class SelectedRingAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
    private OnGiftSelectedListener listener;
    /**
     * The tapped item, compared by reference. It is null until the first tap, so no row starts
     * selected.
     */
    private GiftItemBean selected;

    public SelectedRingAdapter() {
        super(R.layout.room_item_dialog_entry);
        setOnItemClickListener((adapter, view, position) -> {
            selected = getItem(position);
            // Rebinds every row, so the old selection clears and the new one shows.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onGiftSelected(selected);
            }
        });
    }

    public void setListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftItemBean item) {
        // Reference equality means that once new item objects are loaded, the old selection
        // matches no row.
        holder.itemView.setSelected(item == selected);
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivIcon), item.getIcon());
        // Name and price joined by a space, e.g. "Ring 520".
        holder.setText(R.id.tvName, item.getName() + " " + item.getPrice());
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftItemBean giftItemBean);
    }
}
