/*
 * Robolectric tests of the chat-list adapter: how each item type renders its row, which types each
 * filter keeps, and where taps go. The test object is itself the adapter's action listener and
 * records each callback as a string in calls. The instance initializer attaches the adapter to a
 * RecyclerView with a linear layout manager before any test runs, so rows can be created and
 * bound. message builds a chat room message with a fixed sender and remote extension, bean sets
 * the item type, row adds a bean and binds a fresh holder for it, and seen and image reduce a
 * row's views to short strings or resource ids that the tests compare.
 */
package com.alritec.room.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.EmojiTyMsgBean;
import com.alritec.module_base.base_api.res_data.RedpacketTyMsgBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.room.RoomManager;
import com.alritec.room.R;
import com.alritec.testing.StubServerTest;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordListAdapterTest extends StubServerTest implements WordListAdapter.WordActionListener {
    private final List<String> calls = new ArrayList<>();
    private final WordListAdapter adapter = new WordListAdapter();
    private final RecyclerView list = new RecyclerView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

    {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setOnActionListener(this);
    }

    public void onRedpacketClick(RoomRedpacketBean packetBean) {
        calls.add("packet");
    }

    public void onAvatarClick(String account) {
        calls.add("avatar " + account);
    }

    public void onNameLongClick(String content) {
        calls.add("name " + content);
    }

    /**
     * Cancel events are not recorded because no test checks them.
     */
    public void onCancel() {
    }

    /** A message from 10002 (晚风); extension: key, value, ... (levels, role, gender). */
    private static ChatRoomMessage message(String content, String attach, Object... extension) {
        // The room is 2001 and the sender is always account 10002, so an avatar tap records
        // "avatar 10002".
        ChatRoomMessage message = new ChatRoomMessage("2001", content, attach);
        message.setFromAccount("10002");
        // Map.of returns an immutable map, so it is copied into a HashMap before the extension
        // pairs are added.
        Map<String, Object> map = new HashMap<>(Map.of("nickname", "晚风"));
        // Even indexes hold keys and odd indexes hold values; for example ("charmLevel", 3,
        // "wealthLevel", 5) adds two entries beside the nickname. An odd-length array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extension.length; i += 2) {
            map.put((String) extension[i], extension[i + 1]);
        }
        message.setRemoteExtension(map);
        return message;
    }

    private static TyMsgBean bean(TyMsgBean bean, int type) {
        bean.setItemType(type);
        return bean;
    }

    /** The bean's row (added past the filter). */
    private View row(TyMsgBean bean) {
        adapter.addData(List.of(bean));
        // The holder is created and bound directly instead of through a layout pass, and
        // getItemPosition finds where the bean landed in the data.
        BaseViewHolder holder = adapter.createViewHolder(list, bean.getItemType());
        adapter.bindViewHolder(holder, adapter.getItemPosition(bean));
        return holder.itemView;
    }

    private View row(int type, String content, Object... extension) {
        return row(bean(new TyMsgBean(message(content, null, extension)), type));
    }

    /** Texts of the given views; "+" shown image, "-" hidden view. */
    private static String seen(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View v = row.findViewById(id);
            // Each id adds one token: "-" when the view is not VISIBLE, the text plus a space for
            // a TextView, and "+" for any other visible view. For example, a shown noble badge, a
            // hidden ivLiang and a shown checker badge give "+-+".
            s.append(v.getVisibility() != View.VISIBLE ? "-" : v instanceof TextView ? ((TextView) v).getText() + " " : "+");
        }
        return s.toString();
    }

    private static int image(View row, int id) {
        // The drawable is compared by the resource it was inflated from, not by its pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTypeRendersItsMessageWithTheSendersBadges() {
        int[] all = {R.id.tvName, R.id.tvContent, R.id.lvRich, R.id.lvCharm, R.id.ivNoble, R.id.ivLiang, R.id.ivChecker};
        // Type 0 with wealth 5, charm 3, noble 2 and role checker shows the name, the content,
        // both level labels, the noble badge and the checker badge, with ivLiang hidden.
        assertEquals("晚风 大家好 富5 魅3 +-+", seen(row(0, "大家好", "charmLevel", 3, "wealthLevel", 5, "nobleLevel", 2, "role", "checker"), all));
        View full = row(14, "全服喊话", "gender", 1);
        // Type 14 hides all five badge views, and gender 1 leaves the avatar unselected.
        assertEquals("晚风 全服喊话 ----- false", seen(full, all) + " " + full.findViewById(R.id.ivAvtar).isSelected());
        // Type 3 renders the img tag as the object replacement character U+FFFC. With no charm
        // level, noble level or role, everything after the wealth label is hidden.
        assertEquals("晚风 送给星河 \uFFFC x1 富1 ----", seen(row(3, "送给星河 <img src=\"rose.png\"> x1", "wealthLevel", 1), all));

        String dice = "{type:'emoji',id:2,url:'u',result:8}";
        // An emoji bean (type 7) with id 2 and result 8 shows the drawable for that id and result.
        assertEquals(R.drawable.room_emoji_two_result_8, image(row(bean(new EmojiTyMsgBean(message(null, dice)), 7)), R.id.ivEmoji));
        assertEquals(R.drawable.icon_word_list_red_pack_full, image(row(bean(new RedpacketTyMsgBean(message(null, "{notifyAll:true}")), 8)), R.id.ivContent));

        // The welcome row (type 5) shows the sender's nickname and a visible welcome button.
        assertEquals("晚风  欢迎 ", seen(row(5, null), R.id.tvNickname, R.id.tvWelcome));
        for (int type : new int[]{1, 4, 9, 11, 12, 13, 15}) {
            // Types 1 and 4 show the bold tags literally, while the other types render the HTML
            // and drop the tags.
            assertEquals(type == 1 || type == 4 ? "<b>公告</b> " : "公告 ", seen(row(type, "<b>公告</b>"), R.id.tvContent));
        }
    }

    @Test
    public void eachFilterKeepsOnlyItsTypes() {
        String[] kept = {"[0, 1, 3, 4, 5, 7, 8, 9, 11, 12, 13, 15]", "[0, 5, 7, 8, 9, 11]", "[14]", "[12, 15]"};
        for (int filter = 1; filter <= 4; filter++) {
            // setList clears the data from the previous loop, and the filter is set before
            // addData, so addData drops every type the filter does not keep.
            adapter.setList(new ArrayList<>());
            adapter.setFilterType(filter);
            List<Integer> types = new ArrayList<>();
            for (int type : new int[]{0, 1, 3, 4, 5, 7, 8, 9, 11, 12, 13, 14, 15}) {
                adapter.addData(bean(new TyMsgBean(message("m", null)), type));
            }
            adapter.getData().forEach(item -> types.add(item.getItemType()));
            // For example, filter 1 keeps every type except 14, and filter 3 keeps only 14.
            assertEquals(kept[filter - 1], types.toString());
        }
    }

    @Test
    public void tapsReachTheListenerAndWelcomeSendsTheNickname() {
        View normal = row(0, "复制我");
        normal.findViewById(R.id.ivAvtar).performClick();
        normal.findViewById(R.id.tvName).performLongClick();
        normal.findViewById(R.id.tvContent).performLongClick();
        ClipboardManager clipboard = list.getContext().getSystemService(ClipboardManager.class);
        // A long click on the content copies it to the clipboard instead of calling the listener.
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        long later = System.currentTimeMillis() + 60000;
        row(bean(new RedpacketTyMsgBean(message(null, "{expireTime:" + later + "}")), 8)).findViewById(R.id.ivContent).performClick();
        // A red packet that expires a minute from now reports "packet", while one that expired at
        // epoch millisecond 1 reports nothing, so calls holds exactly three entries.
        row(bean(new RedpacketTyMsgBean(message(null, "{expireTime:1}")), 8)).findViewById(R.id.ivContent).performClick();
        assertEquals(List.of("avatar 10002", "name 晚风", "packet"), calls);

        List<ChatRoomMessage> sent = new ArrayList<>();
        Observer<List<ChatRoomMessage>> observer = sent::addAll;
        // Registers an observer for received chat room messages to capture what the welcome tap
        // sends; it is unregistered afterwards so it cannot collect messages in later tests.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
        View enter = row(5, null);
        enter.findViewById(R.id.tvWelcome).performClick();
        // The send is asynchronous, so the test polls until a message arrives.
        await(() -> !sent.isEmpty());
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, false);
        TyMsgBean self = adapter.getData().get(adapter.getData().size() - 1);
        // After the tap, the welcome button is hidden, the sent content is the nickname, and a
        // type 0 item with that content is appended to the adapter.
        assertEquals("- 晚风 0 晚风", seen(enter, R.id.tvWelcome) + " " + sent.get(0).getContent() + " "
                + self.getItemType() + " " + self.getContent());
        // That appended item is also the only message RoomManager holds.
        assertEquals(List.of(self), RoomManager.getInstance().getMessages());
    }
}
