/*
 * Checks how RankListAdapter renders rank rows under Robolectric. Five items parsed by Gson are
 * bound into a RecyclerView laid out by HomeRoomAdapterTest.show, and each row's number,
 * background and value text is read back through the text helper. A holder bound at a top position
 * is then rebound to a later one, to check that top styling does not carry over. The same items go
 * through a second adapter built with (0, 0) to check the other value suffix.
 */
package com.alritec.module_home.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.RankItemBean;
import com.alritec.module_home.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankListAdapterTest {

    /**
     * Reads the text of the view with this id inside a row; a missing id gives a
     * NullPointerException and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topThreeAreStyledOthersNumberedValuesByRankAndShowType() {
        // Gson's fromJson reads leniently, so the unquoted keys and single quotes parse; the
        // TypeToken keeps the element type that erasure would drop. Only the fifth item sets
        // showType.
        List<RankItemBean> items = new Gson().fromJson("[{nickname:'a',amount:900},{nickname:'b',amount:800},"
                + "{nickname:'c',amount:700},{nickname:'d',amount:600},{nickname:'e',amount:20,showType:1}]",
                new TypeToken<List<RankItemBean>>() {}.getType());
        RankListAdapter adapter = new RankListAdapter(1, 1);
        adapter.setItems(items);
        RecyclerView list = HomeRoomAdapterTest.show(adapter);

        View first = list.getChildAt(0);
        // Positions 0 to 2 show no number text but carry a background, while position 3 shows "4",
        // its position plus one.
        assertEquals("", text(first, R.id.tvNumber));
        assertNotNull(first.getBackground());
        assertEquals("900魅力值", text(first, R.id.tvValue));
        View fourth = list.getChildAt(3);
        assertEquals("4", text(fourth, R.id.tvNumber));
        assertNull(fourth.getBackground());
        // The showType 1 item shows its amount after a "距上：" prefix instead of with a suffix.
        assertEquals("距上：20", text(list.getChildAt(4), R.id.tvValue));

        // a top row reused further down loses its top style
        RankListAdapter.ViewHolder holder = (RankListAdapter.ViewHolder) list.getChildViewHolder(first);
        // Rebinding the holder from position 0 at position 3 mimics recycling: both the row
        // background and the number background must end up cleared.
        adapter.bindViewHolder(holder, 3);
        assertNull(holder.itemView.getBackground());
        assertNull(holder.tvNumber.getBackground());

        // With (0, 0) instead of (1, 1) the same 900 amount reads with the 财富值 suffix instead of
        // 魅力值.
        RankListAdapter wealth = new RankListAdapter(0, 0);
        wealth.setItems(items);
        assertEquals("900财富值", text(HomeRoomAdapterTest.show(wealth).getChildAt(0), R.id.tvValue));
    }
}
