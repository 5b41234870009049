/*
 * Checks that the chat line list reports each vertical swipe to its OnTransListener and lets a
 * drag scroll the list only when the list can move that way. The test class itself is the
 * listener. A scroll listener adds a mark whenever the list enters the dragging state, so the
 * shared seen list records both kinds of event in the order they happen.
 */
package com.alritec.room.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatLineRecyclerViewTest implements ChatLineRecyclerView.OnTransListener {
    /**
     * Holds the callbacks and dragging marks in arrival order, compared as one list at the end.
     */
    private final List<String> seen = new ArrayList<>();
    private ChatLineRecyclerView list;

    public void onScrollUp() {
        seen.add("up");
    }

    public void onScrollDown() {
        seen.add("down");
    }

    /**
     * Sends one gesture of 12 events 10 ms apart, all at x 100: DOWN at fromY, ten MOVEs that
     * reach toY in equal steps, and UP at toY. For 100 to 400 the fifth move is at 250. The looper
     * is then run so that posted work completes.
     */
    private void drag(float fromY, float toY) {
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 100, fromY + (toY - fromY) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locksDragsPastTheEdgesAndReportsTheSwipeDirection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new ChatLineRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Thirty rows give the list room to scroll from both ends.
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>(Collections.nCopies(30, "line"))) {
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        });
        list.setOnTransListener(this);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    seen.add("drag");
                }
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // At the top, pulling down only reports down, while pushing up drags the list and reports
        // up.
        drag(100, 400);
        drag(400, 100);
        list.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idle();
        // At the bottom the two gestures swap roles: pushing up only reports up, while pulling
        // down drags the list and reports down.
        drag(400, 100);
        drag(100, 400);
        // At the top a pull down, at the bottom a push up never reach the list.
        assertEquals(List.of("down", "drag", "up", "up", "drag", "down"), seen);
    }
}
