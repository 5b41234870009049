/*
 * Shows each photo URL as a rounded image and applies drag reorders to its own list before passing
 * them on. The touch helper calls onItemMove and onItemDismiss. The adapter moves the data,
 * notifies the RecyclerView, then forwards the event to the listener given to
 * setOnItemMoveListener, which has to be set before the first drag.
 */
package com.alritec.module_mine.adapters;

import androidx.annotation.NonNull;

import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.widget.RecycleItemTouchHelper;
import com.alritec.module_mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The profile's photo wall. A dragged photo moves in the list, then the move listener hears of it. */
public class UserInfoEditAdapter extends BaseQuickAdapter<String, BaseViewHolder>
        implements RecycleItemTouchHelper.OnItemMoveListener {
    private RecycleItemTouchHelper.OnItemMoveListener onItemMoveListener;

    public UserInfoEditAdapter() {
        super(R.layout.mine_item_edit_photo);
    }

    public void setOnItemMoveListener(RecycleItemTouchHelper.OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        // Corner radius of 8 dp, converted to pixels for the screen's density.
        ImageLoader.getInstance().loadRounded(holder.getView(R.id.ivPhoto), url, DensityUtils.dp2px(8));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items in between: for [A, B, C], moving 0 to 2
        // gives [B, C, A].
        getData().add(toPosition, getData().remove(fromPosition));
        // Called after the list change so the RecyclerView animates the row to where the data
        // already is.
        notifyItemMoved(fromPosition, toPosition);
        onItemMoveListener.onItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The adapter's list is left unchanged here; removing a dismissed photo is left to the
        // listener.
        onItemMoveListener.onItemDismiss(position);
    }
}
