/*
 * Banner adapter that inflates layout_banner_rhird for each page and fills it from a RoomItemInfo,
 * loading the cover image and setting the title. onCreateHolder and onBindView only delegate to
 * the public inflateHolder and bindItem, so subclasses can override those.
 * RhirdRecommandRoomItemView does this with bindItem to add click handling.
 */
package com.alritec.module_base.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RhirdRecommandBannerAdapter extends BannerAdapter<RoomItemInfo, RhirdRecommandBannerAdapter.ViewHolder> {

    public RhirdRecommandBannerAdapter(List<RoomItemInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_banner_rhird, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, RoomItemInfo data, int position, int size) {
        bindItem(holder, data, position, size);
    }

    public void bindItem(ViewHolder holder, RoomItemInfo data, int position, int size) {
        // Only the cover and the title are filled. The label and hot-value views keep whatever the
        // layout gives them.
        ImageLoader.getInstance().loadImage(holder.cover, data.getCover());
        holder.roomName.setText(data.getTitle());
    }

    /**
     * Looks up the page's four child views once per inflated page, so binding does no further view
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView label;
        public TextView hotValue;
        public TextView roomName;

        public ViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.ivRoomCover);
            label = view.findViewById(R.id.ivLable);
            hotValue = view.findViewById(R.id.tvHotValue);
            roomName = view.findViewById(R.id.tvRoomName);

        }
    }
}
