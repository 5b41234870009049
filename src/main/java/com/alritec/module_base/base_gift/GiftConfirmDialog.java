/*
 * Builds everything in the constructor: it joins the receivers' nicknames into the prompt, then
 * wires the cancel and confirm buttons. Confirm dismisses first and then passes the typed text,
 * the gift and the same receiver list to the listener. Cancel only dismisses. Both buttons report
 * the click to Tracker before acting.
 */
package com.alritec.module_base.base_gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.bytedance.applog.tracker.Tracker;

import java.util.List;

/** Asks before an express gift goes out: names the gift and receivers and takes the text sent with it. */
public class GiftConfirmDialog extends Dialog {

    public GiftConfirmDialog(@NonNull Context context, GiftConfirmListener listener, GiftItemBean item, List<SeatListBean> userList) {
        super(context);
        setContentView(R.layout.gift_dialog_confirm);
        StringBuilder names = new StringBuilder();
        for (SeatListBean user : userList) {
            // Receivers A and B give 送给A、B：followed by the gift name, and an empty list leaves
            // nothing between 送给 and the colon.
            names.append(names.length() == 0 ? "" : "、").append(user.getNickname());
        }
        ((TextView) findViewById(R.id.tvConfirmContent)).setText("送给" + names + "：" + item.getName());
        EditText textInput = findViewById(R.id.etGiftText);
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            // The text is passed exactly as typed and may be empty.
            listener.onConfirm(textInput.getText().toString(), item, userList);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own background shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface GiftConfirmListener {
        void onConfirm(String text, GiftItemBean item, List<SeatListBean> userList);
    }
}
