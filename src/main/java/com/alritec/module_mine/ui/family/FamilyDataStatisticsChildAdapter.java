/*
 * Renders each FamilyDataStatisticsBean as a list row showing a cover, title, room id and room
 * flow value. A custom ViewHolder looks up each row's views once and keeps them. The row layout is
 * item_family_data_statistics, and LoadMoreModule lets the hosting list page through results.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_mine.R;

public class FamilyDataStatisticsChildAdapter extends BaseQuickAdapter<FamilyDataStatisticsBean, FamilyDataStatisticsChildAdapter.ViewHolder> implements LoadMoreModule {


    public FamilyDataStatisticsChildAdapter() {
        super(R.layout.item_family_data_statistics);
    }

    @Override
    protected void convert(FamilyDataStatisticsChildAdapter.ViewHolder viewHolder, FamilyDataStatisticsBean item) {
        viewHolder.name.setText(item.getTitle());
        viewHolder.id.setText("ID: " + item.getRoomId());
        viewHolder.roomHotValue.setText("厅流水: " + item.getRoomCharmValue());
        // The cover is loaded with 8dp corner rounding, converted to pixels for the current screen
        // density.
        ImageLoader.getInstance().loadRounded(viewHolder.cover, item.getCover(), DensityUtils.dp2px(8.0F));
    }

    static class ViewHolder extends BaseViewHolder {

        ImageView cover;
        TextView name;
        TextView id;
        TextView roomHotValue;
        TextView memberHotValue;

        /**
         * Each id must exist in the row layout, because findViewById leaves the field null when it
         * is missing.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivCover);
            name = itemView.findViewById(R.id.tvName);
            id = itemView.findViewById(R.id.tvId);
            roomHotValue = itemView.findViewById(R.id.tvRoomHotValue);
            memberHotValue = itemView.findViewById(R.id.tvMemberHotValue);
        }
    }

}
