/*
 * Shows one category's gifts in a four-column grid whose rows are read live from GiftManager on
 * every bind, so the fragment keeps no copy of the list. onViewCreated first has the subclass
 * request its category's list, then builds the grid. Subclasses supply the category code and the
 * item count, and the count must agree with the size of GiftManager's list for that category. The
 * current pick is also held in GiftManager, keyed by category.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.room.EventHub;
import com.bytedance.applog.tracker.Tracker;

/**
 * A tab of the gift dialog: the grid of its category's gifts. Tapping a gift picks it for the
 * category and posts it as "EVENT_CHEST_BOX", so the dialog's chest panel follows the pick.
 */
public abstract class BaseGiftChildFragment extends Fragment {
    /**
     * Stays null until onViewCreated runs, so subclasses that refresh it from dialog callbacks
     * depend on the view having been created first.
     */
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** Asks GiftManager for this tab's gift list. */
    public abstract void selectCategory();

    /**
     * Gives the grid's row count; each bind indexes GiftManager's list with positions below it.
     */
    public abstract int getGiftCount();

    public abstract boolean allowsMultiSelect();

    public abstract int getCategory();

    public abstract boolean hasExtraPanel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bare RecyclerView is the whole view; onViewCreated casts it back and sets it up.
        return new RecyclerView(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectCategory();
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GiftItemBean item = GiftManager.getInstance().getGifts(getCategory()).get(position);
                ImageLoader.getInstance().loadImage(holder.itemView.findViewById(R.id.ivGiftIcon), item.getIcon());
                ((TextView) holder.itemView.findViewById(R.id.tvGiftName)).setText(item.getName());
                ((TextView) holder.itemView.findViewById(R.id.tvGiftPrice))
                        .setText(getCategory() == 3 ? "x" + item.getRestCount() : item.getPrice() + "星光币");
                // Highlighting compares by reference with the stored pick, so a gift equal in
                // content but held as a different object is not shown as selected.
                holder.itemView.setSelected(item == GiftManager.getInstance().getSelectedGift(getCategory()));
                holder.itemView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    GiftManager.getInstance().setSelectedGift(getCategory(), item);
                    // Redraws every row, not just this one, so the previously picked gift loses
                    // its highlight.
                    notifyDataSetChanged();
                    EventHub.getInstance().with("EVENT_CHEST_BOX", GiftItemBean.class).setValue(item);
                });
            }

            @Override
            public int getItemCount() {
                return getGiftCount();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /** The dialog cleared the package (package tab only). */
    public void onPackageCleared() {
    }

    /** The dialog sent count of the package gift (package tab only). */
    public void onPackageGiftSent(int giftId, int count, int price) {
    }
}
