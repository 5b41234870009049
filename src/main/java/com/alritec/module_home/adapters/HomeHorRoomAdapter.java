/*
 * Feeds RoomItemInfo entries into horizontal room cards built from item_home_common_room_hor. The
 * list library calls convert for each bound position. It fills the cover, the two tag images, the
 * title, the owner name and the hot value, gives the online avatar list to a small horizontal
 * nested list, and sets a click that joins the room. The nested list's adapter is made once per
 * ViewHolder in its constructor, so each bind only swaps the avatars it shows.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class HomeHorRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeHorRoomAdapter.ViewHolder> {
    public HomeHorRoomAdapter() {
        super(R.layout.item_home_common_room_hor);
    }

    @Override
    protected void convert(ViewHolder holder, RoomItemInfo item) {
        Logger.log("itemData : " + item.getTitle());
        ImageLoader.getInstance().loadImage(holder.ivTagUrl, item.getTag2Url());
        ImageLoader.getInstance().loadRoomCover(holder.ivRoomCover, item.getCover());
        // ivGif always shows the same local drawable, whatever the item.
        ImageLoader.getInstance().loadResource(holder.ivGif, R.drawable.loading_room_lable);

        holder.tvRoomName.setText(item.getTitle());
        holder.tvRoomOwnerName.setText(item.getOwnerNickname());
        holder.micListAdapter.setAvatars(item.getOnlineAvatarList());
        // Appending an empty string turns the hot value into text, so setText receives a
        // CharSequence.
        holder.tvHotValue.setText(item.getHotValue() + "");
        ImageLoader.getInstance().loadImage(holder.ivLable, item.getTagUrl());

        // The listener is replaced on every bind, so a recycled card always opens the room of the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The cast needs the card's context to be an AppCompatActivity; any other context
                // would throw ClassCastException on click.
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
        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;
        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivTagUrl)
        ImageView ivTagUrl;
        @BindView(R2.id.ivGif)
        ImageView ivGif;
        @BindView(R2.id.ivLable)
        ImageView ivLable;
        /**
         * This is public so convert can reach it. It is created once per holder, attached to
         * rvMicList below, and reused for every item the holder shows.
         */
        public RoomItemMicListAdapter micListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because rvMicList stays null until ButterKnife fills it,
            // and it is used just below.
            ButterKnife.bind(this, itemView);

            micListAdapter = new RoomItemMicListAdapter();

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setStackFromEnd(false);

            rvMicList.setLayoutManager(layoutManager);
            rvMicList.setAdapter(micListAdapter);
        }
    }
}
