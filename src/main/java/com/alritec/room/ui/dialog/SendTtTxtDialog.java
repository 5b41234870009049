/*
 * Centre dialog with a text box for posting a headline message. When opened, it fetches the
 * headline price from the headline service and shows it. The send button posts the trimmed text
 * with the headline flag set. The soft keyboard is set always-visible with resize when the
 * activity is created, requested again in show, and hidden in onDismiss before the base dismissal.
 * A successful send clears the input and closes the dialog; a failed send shows the message as a
 * toast.
 */
package com.alritec.room.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.KeyboardUtils;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.Map;

public class SendTtTxtDialog extends BaseCenterDialog {
    private EditText chatInput;

    private TextView sendButton;
    private TextView cancelButton;
    private TextView priceText;

    /**
     * Window flags are set here, once the dialog's window exists. ALWAYS_VISIBLE opens the
     * keyboard with the dialog, and ADJUST_RESIZE shrinks the window so the input stays above the
     * keyboard.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tt_send_txt;
    }

    @Override
    public void initView(View view) {
        cancelButton = view.findViewById(R.id.tvCancel);
        chatInput = view.findViewById(R.id.word_chat_btn);
        sendButton = view.findViewById(R.id.sendTv);
        priceText = view.findViewById(R.id.tvPrice);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                sendText(true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        loadPrice();
    }

    /**
     * Asks for the keyboard on the input field immediately after the base show call.
     */
    @Override
    public void show(FragmentManager ft) {
        super.show(ft);
        KeyboardUtils.showSoftInput(chatInput);
    }


    /**
     * Needs initView to have run, because chatInput is only looked up there.
     */
    public void setInputText(String text) {
        chatInput.setText(text);
    }

    public interface TextCallback {
        void onText(String text);
    }

    /**
     * Hides the keyboard first, while the input view and activity are still available, then lets
     * the base class handle the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(chatInput, getActivity());
        super.onDismiss(dialog);
    }

    private void loadPrice() {
        Map<String, Object> params = new ArrayMap<>();
        ApiServiceProvider
                .getHeadlineService()
                .getHeadlineInfo(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<MakeFriendHomeHeadlineBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<MakeFriendHomeHeadlineBean> data) {
                        // The number is turned into text by concatenation; a price of 50 displays
                        // as "50", and the trailing empty string adds nothing.
                        priceText.setText("" + data.getData().getPrice() + "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * The only caller, the send button, passes true, so every request here is sent with headLine
     * true.
     */
    private void sendText(boolean isHeadline) {
        // Trimming means whitespace-only input counts as empty and gets a toast, not a request; "
        // hi " is sent as "hi".
        String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getContext(), "");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("headLine", isHeadline);
        params.put("text", text);
        ApiServiceProvider
                .getHeadlineService()
                .sendHeadline(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        // Clears the box before dismissing, so the same dialog instance opens
                        // empty if shown again.
                        chatInput.setText("");
                        dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
