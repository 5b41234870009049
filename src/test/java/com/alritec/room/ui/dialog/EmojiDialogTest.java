/*
 * Sends each of the first three emoji from the emoji dialog and checks both the attachment JSON
 * the room receives and what the listener gets. random is replaced with a Random whose
 * nextInt(bound) returns bound - 1, so each dice result is the highest value. The recorded results
 * 5 and 8 mean the bounds were 6 and 9. The third emoji goes out as an image with no result, and
 * the listener gets index 0 for it.
 */
package com.alritec.room.ui.dialog;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.room.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EmojiDialogTest extends InRoom {

    @Test
    public void diceGoWithAResultInTheirRangeAndOtherEmojiAsTheirImage() {
        enter("10001", "2001");
        List<String> sent = new ArrayList<>();
        // Only the first message of each received batch is recorded.
        Observer<List<ChatRoomMessage>> observer = messages -> sent.add(messages.get(0).getAttachStr());
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
        for (int position = 0; position < 3; position++) {
            EmojiDialog dialog = new EmojiDialog();
            dialog.random = new Random() {
                public int nextInt(int bound) {
                    return bound - 1;
                }
            };
            dialog.setListener((emoji, index) -> calls.add(emoji.getId() + ":" + index));
            RecyclerView grid = view(show(dialog), R.id.rvUsers);
            await(() -> grid.getAdapter().getItemCount() == 5);
            // item lays the grid out first, so the holder at that position exists.
            item(grid, position).performClick();
            // Waiting for both the dismissal and the send count to catch up with calls keeps each
            // round's message paired with its listener call before the next dialog opens.
            await(() -> !showing(dialog) && sent.size() == calls.size());
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, false);
        assertEquals(List.of("{\"type\":\"emoji\",\"id\":1,\"url\":\"files/emoji_1.png\",\"result\":5}",
                "{\"type\":\"emoji\",\"id\":2,\"url\":\"files/emoji_2.png\",\"result\":8}",
                "{\"type\":\"emojiImage\",\"url\":\"files/emoji_3.png\"}"), sent);
        assertEquals("[1:5, 2:8, 3:0]", calls.toString());
    }
}
