/*
 * Drives the search screen SearchAc end to end against the test server from the base class. A
 * partial nickname submitted with the tvSearch button fills the adapter with matching users. A key
 * with no match swaps the list for the empty view. A blank key is refused with a toast and sends
 * no request; the second and third searches are submitted through the keyboard's IME search
 * action.
 */
package com.alritec.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_home.R;
import com.alritec.module_home.activity.SearchAc;
import com.alritec.module_home.adapters.SearchUserAdapter;
import com.alritec.testing.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFgTest extends StubServerTest {

    @Test
    public void searchFindsUsersByPartOfNicknameShowsEmptyAndRefusesEmptyKey() throws Exception {
        SearchAc activity = Robolectric.buildActivity(SearchAc.class).setup().get();
        EditText content = activity.findViewById(R.id.etContent);
        RecyclerView results = activity.findViewById(R.id.rvSearch);
        View empty = activity.findViewById(R.id.llEmpty);
        SearchUserAdapter adapter = (SearchUserAdapter) results.getAdapter();

        content.setText("星");
        activity.findViewById(R.id.tvSearch).performClick();
        // The server is expected to answer "星" with exactly three users, in the order asserted
        // below.
        await(() -> adapter.getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (UserInfo user : adapter.getData()) {
            names.add(user.getNickname());
        }
        assertEquals(List.of("星河", "星光少女", "星星点灯"), names);

        content.setText("不存在");
        content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());

        // A one-element array lets the lambda count requests; counting starts here, so the two
        // earlier searches are not included.
        int[] requests = {0};
        server.on("user/search", request -> ++requests[0]);
        // Input of spaces alone counts as empty, so the key is trimmed before the check.
        content.setText("   ");
        content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        // Sleeping and then draining the main looper gives a late request time to be sent and
        // counted before zero is asserted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests[0]);
    }
}
