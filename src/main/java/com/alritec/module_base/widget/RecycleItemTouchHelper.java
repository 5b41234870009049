package com.alritec.module_base.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drag to reorder a list: each step of a drag is handed to the adapter. Swiping is off. */
public class RecycleItemTouchHelper extends ItemTouchHelper.Callback {

    /** Implemented by the adapter: moves its item, and removes one (onItemDismiss). */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }

    private final OnItemMoveListener adapter;

    public RecycleItemTouchHelper(OnItemMoveListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }
}
