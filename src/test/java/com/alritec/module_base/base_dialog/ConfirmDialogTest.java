/*
 * Checks that ConfirmDialog shows the content text it was given, and that its confirm and cancel
 * views each run only their own click callback. The cancel callback dismisses the dialog itself,
 * so the final check shows that the dialog closes after cancel.
 */
package com.alritec.module_base.base_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void eachButtonRunsItsOwnCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("提示");
        dialog.setContentText("确认?");
        dialog.setConfirmButton("确定", v -> calls.add("confirm"));
        dialog.setCancelButton("取消", v -> {
            calls.add("cancel");
            dialog.dismiss();
        });
        dialog.show();
        assertEquals("确认?", ((TextView) dialog.findViewById(R.id.tvConfirmContent)).getText().toString());

        // Confirm is clicked first, so the recorded order proves each click reached its own
        // listener.
        dialog.findViewById(R.id.tvConfirm).performClick();
        dialog.findViewById(R.id.tvCancel).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
        assertFalse(dialog.isShowing());
    }
}
