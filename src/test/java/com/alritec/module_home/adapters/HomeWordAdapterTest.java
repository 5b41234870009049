/*
 * Binds rows in HomeWordAdapter, RecommandFeedAdapter and HomeRecommandUserPhotosAdapter through
 * HomeRoomAdapterTest.show. It checks the shown text, and checks that each image view's tag holds
 * the path it was bound with.
 */
package com.alritec.module_home.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.MakeFreindChatListBean;
import com.alritec.module_home.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeWordAdapterTest {
    /**
     * One Gson instance serves all the parses below and reads the single-quoted JSON leniently.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void smallHomeAdaptersBindTheirRows() {
        HomeWordAdapter words = new HomeWordAdapter();
        words.setList(List.of(GSON.fromJson("{avatar:'files/a.png',content:'大家好'}", MakeFreindChatListBean.class)));
        View word = HomeRoomAdapterTest.show(words).getChildAt(0);
        assertEquals("大家好", ((TextView) word.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("files/a.png", word.findViewById(R.id.ivAvatar).getTag());

        RecommandFeedAdapter feed = new RecommandFeedAdapter();
        feed.setList(List.of("files/p1.png", "files/p2.png"));
        // Row 1 carries the second path, so the rows follow list order.
        assertEquals("files/p2.png", HomeRoomAdapterTest.show(feed).getChildAt(1).findViewById(R.id.ivPhoto).getTag());
        HomeRecommandUserPhotosAdapter photos = new HomeRecommandUserPhotosAdapter();
        photos.setList(List.of("files/p3.png"));
        assertEquals("files/p3.png", HomeRoomAdapterTest.show(photos).getChildAt(0).findViewById(R.id.ivAvater).getTag());
    }
}
