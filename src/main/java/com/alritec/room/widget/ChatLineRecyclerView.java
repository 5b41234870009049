/*
 * A RecyclerView that stops passing on vertical drags once the list sits at its top or bottom
 * edge, and on lift tells a listener whether the whole gesture went down or up. dispatchTouchEvent
 * records the press point and asks updateScrollState on every move whether the drag pushes past an
 * edge; such moves are swallowed. startY follows the finger only while the list can still move, so
 * each direction test compares against the last point that was not at an edge.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatLineRecyclerView extends RecyclerView {
    /**
     * startY is the per-move reference for direction; downY stays at the press point for the whole
     * gesture.
     */
    private float startY = 0;
    private float downY = 0;
    private float upY = 0;
    private int lastVisiblePos;
    private int firstVisiblePos;

    private boolean atTop = false;
    private boolean atBottom = false;
    private OnTransListener transListener;

    public void setOnTransListener(OnTransListener transListener) {
        this.transListener = transListener;
    }

    public ChatLineRecyclerView(Context context) {
        this(context, null);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                downY = ev.getY();
                break;
            // 在MOVE时，(起始点-当前点)<0说明在往Y轴为正方向移动，也就是手指向下滑。
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                updateScrollState(moveY);
                if (atBottom || atTop) {
                    // Returning true without calling super consumes the move, so neither the list
                    // nor its children react while an edge is reached.
                    return true;
                }
                startY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a lift. Example: pressed at y 100 and released at 160
                // gives 60, so onScrollDown; a release at 100 or above gives onScrollUp.
                upY = ev.getY();
                if (transListener != null) {
                   if(upY-downY>0){
                       transListener.onScrollDown();
                   }else {
                       transListener.onScrollUp();
                   }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新是否到顶部，是否到底部的状态
     *
     * @param moveY 当前Y
     */
    private void updateScrollState(float moveY) {
        atTop = false;
        atBottom = false;
        // The layout manager must be a LinearLayoutManager or this cast fails; both positions
        // count only fully visible items and are -1 when none is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleCount > 0) {
            // 滚到底部
            if (lastVisiblePos == totalItemCount - 1) {
                // 这里面需要再分两种情况，一种是真的无法滚动了 ，一种是本身列表就无法滚动，这时候算作滚到了顶部。
                // 此时为往上滑
                if(moveY<=startY){
                    // Last item fully visible and the finger moving up or holding still: the drag
                    // would pull past the end.
                    atBottom = true;
                }
                //  本身列表就无法滚动，滑动不了，但是这时候是往下滑动的。
                else if(firstVisiblePos == 0){
                    // Example: three items all on screen give first 0 and last 2 of 3, so a
                    // downward drag counts as the top edge.
                    atTop = true;
                }
            }else if(firstVisiblePos == 0 && moveY>=startY){
                // First item fully visible and the finger moving down: the drag would pull past
                // the start.
                atTop = true;
            }
        }
    }

    public interface OnTransListener {
        void onScrollUp();
        void onScrollDown();
    }
}
