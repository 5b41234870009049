/*
 * Bottom input sheet for chat text, with tabs for normal, world and headline messages. The mode
 * field, set by the normal and world tabs, decides what the send button does: normal text goes to
 * the host through OnSendListener, while world text is posted to the message service here. The
 * headline tab does not change mode; it opens a separate SendTtTxtDialog on top. The soft keyboard
 * is requested when the sheet is shown and hidden when it is dismissed.
 */
package com.alritec.room.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.KeyboardUtils;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.widget.InputEditText;

import java.util.Map;

public class InputTxtDialog extends BaseBottomDialog {

    private static final int MODE_NORMAL = 0;
    private static final int MODE_WORLD = 1;
    private static final int TAB_THIRD = 2;

    TextView sendView;
    InputEditText inputEditText;
    private TextView normalTab;
    private TextView headlineTab;
    private TextView worldTab;
    private OnSendListener listener;
    /**
     * Starts as normal, matching the tab selection made in initView.
     */
    private int mode = MODE_NORMAL;

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard visible and resizes the window above it, so the input row stays on
        // screen while typing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_input_layout;
    }

    @Override
    public void initView(View view) {
        normalTab = view.findViewById(R.id.tvPt);
        normalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                mode = MODE_NORMAL;
                normalTab.setSelected(true);
                worldTab.setSelected(false);
            }
        });
        headlineTab = view.findViewById(R.id.tvTt);
        headlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Shown through the child fragment manager so it belongs to this sheet; the
                // current mode and the typed text are left unchanged.
                new SendTtTxtDialog().show(getChildFragmentManager());
            }
        });
        worldTab = view.findViewById(R.id.tvSj);
        worldTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                mode = MODE_WORLD;
                normalTab.setSelected(false);
                worldTab.setSelected(true);
            }
        });
        // The initial selection matches the default mode, so the normal tab is selected on open.
        normalTab.setSelected(true);
        worldTab.setSelected(false);
        inputEditText = view.findViewById(R.id.word_chat_btn);
        sendView = view.findViewById(R.id.sendTv);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // In normal mode the text is trimmed and rejected with a toast when empty.
                // Otherwise the sheet closes even when there is no listener, but the input is
                // cleared only when a listener took the text.
                if (mode == MODE_NORMAL) {
                    String msg = inputEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(getContext(), "");
                        return;
                    }
                    if (listener != null) {
                        listener.onSend(msg);
                        inputEditText.setText("");
                    }
                    dismiss();
                } else if (mode == MODE_WORLD) {
                    // World mode posts the text with headLine false, and the sheet closes only
                    // once that request succeeds.
                    sendMessage(false);
                }


            }
        });

    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // Called right after super.show so that the keyboard is requested for the input field.
        KeyboardUtils.showSoftInput(inputEditText);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the base dismiss handling runs.
        KeyboardUtils.hideSoftInput(inputEditText, getActivity());
        super.onDismiss(dialog);
    }

    /**
     * inputEditText is assigned in initView, so this must be called after the view has been
     * created.
     */
    public void setInputText(String msg) {
        inputEditText.setText(msg);
    }


    /**
     * Reads and trims the text itself, so empty input is caught here as well. On success the input
     * is cleared and the sheet closes; on failure the server message is shown and the text stays
     * for another try.
     */
    private void sendMessage(boolean isTopMsg) {
        String msg = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getContext(), "");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("headLine", isTopMsg);
        params.put("text", msg);
        ApiServiceProvider.getMessageService().sendText(RequestBodyBuilder.buildEncryptedBody(params)).observe(InputTxtDialog.this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                inputEditText.setText("");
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


    public interface OnSendListener {
        void onSend(String msg);
    }

}
