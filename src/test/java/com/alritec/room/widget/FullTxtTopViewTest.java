/*
 * Checks that the full-server text banner shows the sender's nickname and text from its data and
 * passes taps on the action icon to its listener.
 */
package com.alritec.room.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.room.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullTxtTopViewTest {

    @Test
    public void showsTheMessageAndHandsTheActionTapToItsListener() {
        FullTxtTopView view = new FullTxtTopView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // An array holds the count so the lambda can change it.
        int[] taps = {0};
        // A tap before any listener is set must not throw, and it is not counted.
        view.findViewById(R.id.ivAction).performClick();
        view.setOnFullOpListener(() -> taps[0]++);
        view.setData(new Gson().fromJson("{nickname:'晚风',text:'全服喊话'}", MsgFullTxtBean.class));
        assertEquals("晚风", ((TextView) view.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("全服喊话", ((TextView) view.findViewById(R.id.tvContent)).getText().toString());
        view.findViewById(R.id.ivAction).performClick();
        // Only the tap made after setOnFullOpListener is counted.
        assertEquals(1, taps[0]);
    }
}
