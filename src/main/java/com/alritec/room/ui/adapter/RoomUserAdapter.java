/*
 * Binds audience members into the shared dialog entry layout, each row showing the avatar and
 * nickname. Taps and long presses both go to the single RoomUserListener, with the row's item. A
 * gesture made before setListener is called is ignored.
 */
package com.alritec.room.ui.adapter;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.alritec.room.ui.dialog.RoomUserListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The room's audience: avatar and nickname; taps and long presses go to the listener. */
public class RoomUserAdapter extends BaseQuickAdapter<RoomUserListBean, BaseViewHolder> {
    private RoomUserListener listener;

    public RoomUserAdapter() {
        super(R.layout.room_item_dialog_entry);
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onUserClick(getItem(position));
            }
        });
        // The long-press handler is registered alongside the click handler, both in the
        // constructor.
        setOnItemLongClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onUserLongClick(getItem(position));
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
    }

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomUserListBean item) {
        // loadAvatar is used instead of loadImage, so the picture gets the loader's avatar
        // handling.
        ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivIcon), item.getAvatar());
        holder.setText(R.id.tvName, item.getNickname());
    }
}
