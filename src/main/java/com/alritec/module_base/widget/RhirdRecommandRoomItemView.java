/*
 * Compound view that inflates a layout holding a Banner, shows a list of rooms in it and passes
 * the tapped room to a listener. Every constructor calls initBanner, which installs an anonymous
 * adapter subclass whose bindItem adds a click handler to each page. setRooms replaces the
 * banner's data.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.bytedance.applog.tracker.Tracker;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RhirdRecommandRoomItemView extends ConstraintLayout {
    private RhirdRecommandBannerAdapter adapter;
    private Banner banner;
    /**
     * Read when a click happens, so a listener set after the pages are bound still receives
     * clicks.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListner(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RhirdRecommandRoomItemView(Context context) {
        super(context);
        initBanner();
    }

    public RhirdRecommandRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    public RhirdRecommandRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    private void initBanner() {
        // Starts with an empty list, so the banner has no pages until setRooms is called.
        adapter = new RhirdRecommandBannerAdapter(new ArrayList()) {
            @Override
            public void onBindView(RhirdRecommandBannerAdapter.ViewHolder holder, final RoomItemInfo data, int position, int size) {
                bindItem(holder, data, position, size);
            }

            @Override
            public void bindItem(RhirdRecommandBannerAdapter.ViewHolder holder, final RoomItemInfo data, int position, int size) {
                // The parent binds the cover and the title first; then the page's click handler is
                // attached.
                super.bindItem(holder, data, position, size);
                // The handler is set again on every bind because holders are reused, so it always
                // captures the room currently shown on that page.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported to the Tracker hook before it is dispatched.
                        Tracker.onClick(v);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(data);
                        }
                    }
                });
            }
        };
        // attachToRoot is true, so the inflated children become children of this view, and the
        // returned view is this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommand_room_rhid_item, this,true);
        banner = view.findViewById(R.id.banner);
        banner.setAdapter(adapter);
    }

    public void setRooms(List<RoomItemInfo> list) {
        adapter.setDatas(list);
    }

    public interface OnItemClickListener {
        void onItemClick(RoomItemInfo data);
    }
}
