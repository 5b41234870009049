/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * One title view per adapter item in a horizontal row, with the adapter's indicator drawn under
 * them. The row scrolls when the titles are wider than the navigator, unless adjust mode shares
 * the width out evenly.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int selectedIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    // position + offset of the last scroll event, to tell the scroll direction
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Each call adds another observer and leaves the old adapter's observer in place, and a null
     * adapter throws. The library's CommonNavigator returns at once for the same adapter and
     * unregisters from the previous one.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    /** True shares the width out evenly among the titles; false gives each its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (!attached || adapter == null) {
            return;
        }
        removeAllViews();
        titleViews.clear();
        Context context = getContext();
        FrameLayout holder = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            holder.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        LinearLayout titleContainer = new LinearLayout(context);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
            titleViews.add(title);
        }
        holder.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        scrollView.addView(holder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) {
            // The indicator gets the title views themselves, unlike the library, which hands it
            // PositionData bounds worked out after layout.
            indicator.onPositionDataProvide(titleViews);
        }
        if (count > 0) {
            int selected = Math.min(selectedIndex, count - 1);
            dispatchSelected(selected);
            settle(selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        if (positionOffset == 0) {
            settle(position);
            return;
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        if (position + 1 < count) {
            IPagerTitleView left = title(position);
            IPagerTitleView right = title(position + 1);
            if (leftToRight) {
                left.onLeave(position, count, positionOffset, true);
                right.onEnter(position + 1, count, positionOffset, true);
            } else {
                right.onLeave(position + 1, count, 1 - positionOffset, false);
                left.onEnter(position, count, 1 - positionOffset, false);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= titleViews.size()) {
            return;
        }
        dispatchSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // A jump without a scroll (or while idle) sends no scroll events to move things along.
        if (scrollState == SCROLL_STATE_IDLE) {
            settle(position);
        }
        View title = titleViews.get(position);
        scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleViews.get(index);
    }

    private void dispatchSelected(int position) {
        selectedIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
    }

    /** The pager rests on one page: that title has fully entered, every other has fully left. */
    private void settle(int position) {
        lastScroll = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onEnter(i, count, 1f, true);
            } else {
                title(i).onLeave(i, count, 1f, true);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, 0f, 0);
        }
    }
}
