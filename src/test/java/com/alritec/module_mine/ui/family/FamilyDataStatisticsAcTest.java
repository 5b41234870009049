/*
 * Tests the family statistics screen FamilyDataStatisticsAc for family 1. open starts it from a
 * bare AppCompatActivity through its start method and takes FamilyDataStatisticsFg, whose
 * currentChildFg is the page of the shown tab. rows turns that page's data into "roomId:figure"
 * strings, so a whole list is checked with one equals. The tests page through the first tab,
 * switch tabs, search by room id and narrow a tab by start and end date.
 */
package com.alritec.module_mine.ui.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_util.DateUtil;
import com.alritec.module_mine.R;
import com.alritec.testing.StubServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class FamilyDataStatisticsAcTest extends StubServerTest {
    /**
     * The first tab's full list over two pages: two rows on page 1 and one on page 2.
     */
    private static final List<String> TODAY = List.of("2001:300", "2002:200", "2003:100");
    private FamilyDataStatisticsFg fg;

    private void open() {
        signIn("10001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // start only sends the intent, which Robolectric records; the activity is then built from
        // that intent so that its extras arrive.
        FamilyDataStatisticsAc.start(host, "1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        FamilyDataStatisticsAc activity = Robolectric.buildActivity(FamilyDataStatisticsAc.class, intent).setup().get();
        // The statistics fragment is taken as the first fragment in the manager's list.
        fg = (FamilyDataStatisticsFg) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The rows of the shown page as "roomId:figure". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object item : adapter().getData()) {
            FamilyDataStatisticsBean bean = (FamilyDataStatisticsBean) item;
            rows.add(bean.getRoomId() + ":" + bean.getRoomCharmValue());
        }
        return rows;
    }

    private View page() {
        // currentChildFg changes as tabs switch, so each helper looks the page up again instead of
        // keeping it.
        return fg.currentChildFg.getView();
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page().findViewById(R.id.recyclerView)).getAdapter();
    }

    private void awaitRows(List<String> expected) {
        await(() -> rows().equals(expected));
    }

    private void select(int tab) {
        ((ViewPager) fg.getView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // An empty list never satisfies this wait, so select suits only tabs that have rows.
        await(() -> page() != null && !adapter().getData().isEmpty());
    }

    private SmartRefreshLayout refreshLayout() {
        return page().findViewById(R.id.refreshLayout);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a date box's picker and confirms the preselected day, today. */
    private void pickToday(int id) {
        // The picker opens on today, so confirming sets the box to today's date.
        page().findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void search(String roomId) {
        EditText box = fg.getView().findViewById(R.id.etContent);
        box.setText(roomId);
        // The IME search action submits the box as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void eachTabListsItsPeriodsRoomsPaged() {
        open();
        awaitRows(List.of("2001:300", "2002:200"));
        SmartRefreshLayout list = refreshLayout();
        pull(list, list::autoLoadMore, () -> rows().equals(TODAY));
        // A third load-more finds no more rows and ends paging; a refresh then returns to page 1's
        // two rows.
        pull(list, list::autoLoadMore, () -> noMoreData(list));
        pull(list, list::autoRefresh, () -> rows().size() == 2);
        pull(list, list::autoLoadMore, () -> rows().equals(TODAY));
        View row = ((RecyclerView) page().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("星河的派对", text(row, R.id.tvName));
        assertEquals("ID: 2001", text(row, R.id.tvId));
        assertEquals("厅流水: 300", text(row, R.id.tvRoomHotValue));

        select(2);
        // Tab 2 lists only room 2002, with 500.
        assertEquals(List.of("2002:500"), rows());
    }

    @Test
    public void roomIdAndDateRangeNarrowTheListAndBlankInputIsIgnored() {
        open();
        awaitRows(List.of("2001:300", "2002:200"));
        pull(refreshLayout(), refreshLayout()::autoLoadMore, () -> rows().equals(TODAY));
        search("   ");
        // Blank input leaves the room id empty and the list unchanged.
        assertEquals("", fg.currentChildFg.getRoomId());
        assertEquals(TODAY, rows());

        // A room id asks for all time: today's 200, last week's 500 and a month ago's 12888.
        search("2002");
        // Over all time, room 2002 sums to 200 + 500 + 12888 = 13588.
        awaitRows(List.of("2002:13588"));

        select(2);
        pickToday(R.id.tvStartTime);
        pickToday(R.id.tvEndTime);
        // With both dates set to today, tab 2 shows the same rows as the first tab's page 1.
        awaitRows(List.of("2001:300", "2002:200"));
        // The end box shows today as formatted by DateUtil.formatDate.
        assertEquals(DateUtil.formatDate(System.currentTimeMillis()), text(page(), R.id.tvEndTime));
    }
}
