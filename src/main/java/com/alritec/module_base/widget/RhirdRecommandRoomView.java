/*
 * Inflates three room item views and fills each from one of the three lists of a
 * HomeTopRecommendBean. Clicks from any of the three are funneled to a single
 * OnRoomItemClickListener.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;

public class RhirdRecommandRoomView extends LinearLayout implements RhirdRecommandRoomItemView.OnItemClickListener{
    /**
     * Filled from item1, item2 and item3 in initViews.
     */
    private RhirdRecommandRoomItemView firstItem, secondItem, thirdItem;
    private OnRoomItemClickListener clickListener;

    public void setOnItemClickListner(OnRoomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public RhirdRecommandRoomView(Context context) {
        super(context);
        initViews();
    }

    public RhirdRecommandRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RhirdRecommandRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommand_room_rhid, this,true);
        // The layout must contain item1 to item3 as RhirdRecommandRoomItemView, or the lookup
        // throws.
        firstItem = view.findViewById(R.id.item1);
        secondItem = view.findViewById(R.id.item2);
        thirdItem = view.findViewById(R.id.item3);

        // This view listens to all three items, so a click flows from the item view to onItemClick
        // and then to clickListener.
        firstItem.setOnItemClickListner(this);
        secondItem.setOnItemClickListner(this);
        thirdItem.setOnItemClickListner(this);
    }

    public void bindData(HomeTopRecommendBean bean) {
        // An empty list is skipped, so that item keeps its earlier rooms, or stays empty if none
        // were set. All three getters must return non-null lists.
        if (bean.getFirstList().size() > 0) {
            firstItem.setRooms(bean.getFirstList());
        }
        if (bean.getSecondList().size() > 0) {
            secondItem.setRooms(bean.getSecondList());
        }
        if (bean.getThirdList().size() > 0) {
            thirdItem.setRooms(bean.getThirdList());
        }
    }

    @Override
    public void onItemClick(RoomItemInfo data) {
        // With no listener set, the click is dropped.
        if (clickListener != null) {
            clickListener.onItemClick(data);
        }
    }

    public interface OnRoomItemClickListener{
        void onItemClick(RoomItemInfo data);
    }
}
