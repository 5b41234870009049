/*
 * Feeds RoomItemInfo entries into room cards built from item_home_common_room. The card matches
 * the horizontal room card except that it has no nested avatar list. convert loads the cover, the
 * tag2 image and a fixed drawable for ivGif. It then writes the title, owner nickname and hot
 * value, loads the tag image into ivLable, and sets a click that joins the room. The ViewHolder
 * only binds views, so nothing is shared between items.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_network.codec.Logger;
import com.bytedance.applog.tracker.Tracker;

public class HomeRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRoomAdapter.ViewHolder> {
    public HomeRoomAdapter() {
        super(R.layout.item_home_common_room);
    }

    @Override
    protected void convert(ViewHolder holder, RoomItemInfo item) {
        // Logs the title on every bind, so scrolling writes one log line for each card shown.
        Logger.log("itemData : " + item.getTitle());
        ImageLoader.getInstance().loadRoomCover(holder.ivRoomCover, item.getCover());

        ImageLoader.getInstance().loadImage(holder.ivTagUrl, item.getTag2Url());

        ImageLoader.getInstance().loadResource(holder.ivGif, R.drawable.loading_room_lable);

        holder.tvRoomName.setText(item.getTitle());
        holder.tvRoomOwnerName.setText(item.getOwnerNickname());
        // Appending an empty string turns the hot value into text before it reaches setText.
        holder.tvHotValue.setText(item.getHotValue() + "");
        ImageLoader.getInstance().loadImage(holder.ivLable, item.getTagUrl());

        // The listener is replaced on each bind, so a recycled card joins its current item's room.
        // The cast inside needs an AppCompatActivity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), item.getRoomId());
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;
        /**
         * 房间名称
         */
        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        /**
         * 房间主人名
         */
        @BindView(R2.id.tvRoomOwnerName)
        TextView tvRoomOwnerName;

        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivTagUrl)
        ImageView ivTagUrl;
        @BindView(R2.id.ivGif)
        ImageView ivGif;
        @BindView(R2.id.ivLable)
        ImageView ivLable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
