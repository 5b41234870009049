/*
 * Shows the room's seats as tappable avatar-and-name rows. Each seat's selected flag lives on its
 * SeatListBean, not in the adapter. A tap toggles one seat and reports the whole selected set to
 * the SelectionListener. selectAll and clearSelection set every flag at once and redraw, but they
 * do not call the listener. setData keeps the caller's list as it is, so flags written here are
 * visible to whoever passed it.
 */
package com.alritec.module_base.base_gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.bytedance.applog.tracker.Tracker;

import java.util.ArrayList;
import java.util.List;

/** The seats that can receive a gift; tapping one selects it or lets it go. */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<SeatListBean> data = new ArrayList<>();
    private SelectionListener selectionListener;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setData(List<SeatListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns false for an empty list even though no seat is unselected: with zero seats the loop
     * finds nothing, and the isEmpty check decides.
     */
    public boolean isAllSelected() {
        for (SeatListBean seat : data) {
            if (!seat.isSelected()) {
                return false;
            }
        }
        return !data.isEmpty();
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        for (SeatListBean seat : data) {
            seat.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.gift_item_user, parent, false);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeatListBean seat = data.get(position);
        ImageLoader.getInstance().loadAvatar(holder.itemView.findViewById(R.id.ivSeatAvatar), seat.getAvatar());
        ((TextView) holder.itemView.findViewById(R.id.tvSeatName)).setText(seat.getNickname());
        // The row's selected drawable state follows the seat's flag, so a recycled view shows the
        // flag of the seat it now holds.
        holder.itemView.setSelected(seat.isSelected());
        holder.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            seat.setSelected(!seat.isSelected());
            // getAdapterPosition is read at tap time rather than using the bound position, because
            // the row may have moved since it was bound.
            notifyItemChanged(holder.getAdapterPosition());
            // The selected list is rebuilt from data in list order: with three seats, tapping the
            // second gives [second], and then tapping the first gives [first, second].
            List<SeatListBean> selected = new ArrayList<>();
            for (SeatListBean one : data) {
                if (one.isSelected()) {
                    selected.add(one);
                }
            }
            selectionListener.onSelectionChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface SelectionListener {
        void onSelectionChanged(List<SeatListBean> selected);
    }
}
