/*
 * Binds recommended rooms into the shared dialog entry layout, each row showing the room's cover
 * and title. A tap passes only the room's id to onRoomClick, not the whole item. setData replaces
 * the entire list, and a tap made before a listener is set is ignored.
 */
package com.alritec.room.ui.adapter;

import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The recommended rooms of the room's side panel: cover and title; a tap names the room. */
public class RightRecommandRoomAdapter extends BaseQuickAdapter<RoomItemInfo, BaseViewHolder> {
    private OnRoomClickListener onRoomClickListener;

    public RightRecommandRoomAdapter() {
        super(R.layout.room_item_dialog_entry);
        setOnItemClickListener((adapter, view, position) -> {
            if (onRoomClickListener != null) {
                // Only the id leaves the adapter, so the listener has to look up anything else it
                // needs about the room.
                onRoomClickListener.onRoomClick(getItem(position).getRoomId());
            }
        });
    }

    public void setOnRoomClickListener(OnRoomClickListener onRoomClickListener) {
        this.onRoomClickListener = onRoomClickListener;
    }

    public void setData(List<RoomItemInfo> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomItemInfo item) {
        // loadRoomCover is used instead of loadImage, so covers get the image loader's room-cover
        // handling.
        ImageLoader.getInstance().loadRoomCover(holder.getView(R.id.ivIcon), item.getCover());
        holder.setText(R.id.tvName, item.getTitle());
    }

    public interface OnRoomClickListener {
        void onRoomClick(String roomId);
    }
}
