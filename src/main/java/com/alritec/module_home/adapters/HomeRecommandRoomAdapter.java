/*
 * Feeds RoomItemInfo entries into recommended-room cards built from item_home_recommand_room.
 * convert sets the cover and title. It adds a click that first records a room-list click and then
 * joins the room. It shows the lock icon only for secret rooms, puts the online avatars into a
 * horizontal nested list, and writes the hot value and tag image. The holder sets only the nested
 * list's layout manager, once; convert creates a new nested adapter on every bind.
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
import com.alritec.module_base.room.RoomTracker;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.bytedance.applog.tracker.Tracker;

public class HomeRecommandRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRecommandRoomAdapter.ViewHolder> {
    public HomeRecommandRoomAdapter() {
        super(R.layout.item_home_recommand_room);
    }

    @Override
    protected void convert(ViewHolder holder, RoomItemInfo item) {
        ImageLoader.getInstance().loadRoomCover(holder.ivRoomCover, item.getCover());

        holder.tvRoomName.setText(item.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The click is recorded before joinRoom runs, with the fixed arguments "room_list"
                // and "not" plus the room id.
                RoomTracker.getInstance().trackRoomClick("room_list", "not", item.getRoomId());

                // The cast needs the card's context to be an AppCompatActivity.
                RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), item.getRoomId());
            }
        });

        // Both branches set visibility. A recycled card that showed the lock for a secret room
        // therefore hides it again for an open one.
        if (item.isSecret()) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }

        // A fresh adapter on each bind means avatars never carry over from the room the view
        // showed before, at the cost of one allocation per bind.
        RoomItemMicListAdapter micListAdapter = new RoomItemMicListAdapter();
        micListAdapter.setAvatars(item.getOnlineAvatarList());
        holder.rvMicList.setAdapter(micListAdapter);

        holder.tvHotValue.setText(item.getHotValue() + "");

        ImageLoader.getInstance().loadImage(holder.ivLable, item.getTagUrl());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;
        /**
         * 房间名称
         */
        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;
        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivLock)
        ImageView ivLock;
        @BindView(R2.id.ivLable)
        ImageView ivLable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setStackFromEnd(false);

            // Only the layout manager is set here; convert attaches a new adapter for each item.
            rvMicList.setLayoutManager(layoutManager);
        }
    }
}
