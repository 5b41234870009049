/*
 * Checks a PwdEditText set up for four characters. The finish listener fires once four characters
 * are reached, and extra input is cut off. The boxes switch between masked and plain display, and
 * clear empties both the text and the boxes without reporting another finish.
 */
package com.alritec.module_base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PwdEditTextTest {

    @Test
    public void reportsTheFinishedCodeShowsDotsOrDigitsAndClears() {
        PwdEditText pwd = new PwdEditText(RuntimeEnvironment.getApplication());
        pwd.setup(R.drawable.mine_bg_pwd_box, 4, 10, R.color.base_white, R.color.base_text, 20);
        List<String> finished = new ArrayList<>();
        pwd.setOnTextFinishListener(finished::add);
        // The second child holds the character boxes.
        LinearLayout boxes = (LinearLayout) pwd.getChildAt(1);

        pwd.setText("12");
        assertEquals(List.of(), finished);
        // Six characters report only the first four, "1234", and the box contents match.
        pwd.setText("123456");
        assertEquals(List.of("1234"), finished);
        // Child 6 is the box that shows the fourth character.
        TextView last = (TextView) boxes.getChildAt(6);
        assertEquals("4", last.getText().toString());

        pwd.setShowPwd(false);
        assertTrue(last.getTransformationMethod() instanceof PasswordTransformationMethod);
        pwd.setShowPwd(true);
        assertTrue(last.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        pwd.clear();
        assertEquals("", pwd.getPwdText());
        assertEquals("", last.getText().toString());
        // Clearing does not fire the finish listener again.
        assertEquals(List.of("1234"), finished);
    }
}
