/*
 * Adapter for ranking rows: each LotteryRankItemBean shows an avatar, a nickname and a rank cell.
 * The row's place in the list decides the rank cell. Positions 0 to 2 get a medal background and
 * no text, and later positions show the position plus one. Views come from a ViewHolder whose
 * fields ButterKnife binds in its constructor.
 */
package com.alritec.room.ui.dialog.zcm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.LotteryRankItemBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.alritec.room.R2;

public class ZcmRankListAdapter extends BaseQuickAdapter<LotteryRankItemBean, ZcmRankListAdapter.ViewHolder> {

    public ZcmRankListAdapter() {
        // Every row inflates item_zcm_rank and is wrapped in the ViewHolder below.
        super(R.layout.item_zcm_rank);
    }

    @Override
    protected void convert(ViewHolder holder, LotteryRankItemBean model) {
        //头像
        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, model.getAvatar());
        //昵称
        holder.tvName.setText(model.getNickname());
        //排名
        if (getItemPosition(model) <= 2) {
            // Clears the text so only the medal image shows for the first three rows.
            holder.tvNumber.setText("");
            if (getItemPosition(model) == 0) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_qyfkd_rank_top_1);
            }
            if (getItemPosition(model) == 1) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_qyfkd_rank_top_2);
            }
            if (getItemPosition(model) == 2) {
                holder.tvNumber.setBackgroundResource(R.drawable.item_qyfkd_rank_top_3);
            }
        } else {
            // Removes any medal left on a recycled view before the number is shown; for position 4
            // the text is "5".
            holder.tvNumber.setBackgroundResource(0);
            holder.tvNumber.setText(String.valueOf(getItemPosition(model) + 1));
        }
    }

    /**
     * ButterKnife binds the fields in the constructor, so convert can use them straight away.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvNumber)
        TextView tvNumber;
        @BindView(R2.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
