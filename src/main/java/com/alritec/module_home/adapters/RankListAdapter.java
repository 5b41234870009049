/*
 * Renders RankItemBean entries as one section of a vlayout DelegateAdapter, laid out by
 * LinearLayoutHelper as a plain list. setItems replaces the whole list and refreshes it. The
 * RecyclerView callbacks forward to inflateViewHolder and bindViewHolder. Binding gives the first
 * three rows medal backgrounds and numbers the rest, and writes the amount with a label chosen by
 * rankType and the item's showType. When jumpType is 1, a click opens the user's card.
 */
package com.alritec.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.res_data.RankItemBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends DelegateAdapter.Adapter {
    private List<RankItemBean> items = new ArrayList<>();
    /**
     * A value of 1 makes row clicks open the user's card. Any other value leaves a click doing
     * nothing beyond Tracker.onClick.
     */
    private int jumpType;
    /**
     * When an item's showType is 0, the values 0, 1 and 2 select the wealth, charm and popularity
     * labels.
     */
    private int rankType;

    public RankListAdapter(int rankType, int jumpType) {
        this.rankType = rankType;
        this.jumpType = jumpType;
    }

    /**
     * Copies the entries into this adapter's own list, so later changes to the caller's list are
     * not seen. A null list makes addAll throw.
     */
    public void setItems(List<RankItemBean> list) {
        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row is inflated from item_rank_list.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false));
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        RankItemBean item = items.get(position);

        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, item.getAvatar());
        holder.tvName.setText(item.getNickname());

        // Rows 0 to 2 show a medal drawable in place of a number. For example, position 1 gets
        // item_bg_rank_top_2 behind the row, item_rank_top_2 behind tvNumber, and empty text.
        if (position < 3) {
            holder.tvNumber.setText("");
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.item_bg_rank_top_1);
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_1);
            }
            if (position == 1) {
                holder.itemView.setBackgroundResource(R.drawable.item_bg_rank_top_2);
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_2);
            }
            if (position == 2) {
                holder.itemView.setBackgroundResource(R.drawable.item_bg_rank_top_3);
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_3);
            }

        } else {
            // Clearing both backgrounds matters for recycled rows. Without it, a view that showed
            // position 0 and is reused at position 5 would keep the top-1 drawables. Position 5
            // then reads "6".
            holder.itemView.setBackgroundResource(0);
            holder.tvNumber.setBackgroundResource(0);
            holder.tvNumber.setText(String.valueOf(position + 1));
        }

        holder.lvCharm.setCharmLevel(item.getCharmLevel());
        holder.lvWeath.setWealthLevel(item.getRichLevel());


        // With showType 0, the amount is written with a label; for example, an amount of 1200 with
        // rankType 1 gives "1200魅力值". Any other showType writes "距上：" followed by the amount.
        if (item.getShowType() == 0) {
            if (rankType == 1) {
                holder.tvValue.setText(item.getAmount() + "魅力值");
            }
            if (rankType == 0) {
                holder.tvValue.setText(item.getAmount() + "财富值");
            }
            if (rankType == 2) {
                holder.tvValue.setText(item.getAmount() + "人气值");
            }
        } else {
            holder.tvValue.setText("距上：" + item.getAmount());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (jumpType == 1) {
                    // The user id goes through NumberFormatUtil.toUserNumber before the card route
                    // is opened.
                    RouteUtils.openUserCard(NumberFormatUtil.toUserNumber(item.getUserId()));
                }
            }
        });
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        /**
         * 名称
         */
        @BindView(R2.id.tvName)
        TextView tvName;
        @BindView(R2.id.tvNumber)
        TextView tvNumber;
        @BindView(R2.id.tvValue)
        TextView tvValue;

        @BindView(R2.id.lvCharm)
        LevelView lvCharm;
        @BindView(R2.id.lvWeath)
        LevelView lvWeath;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
