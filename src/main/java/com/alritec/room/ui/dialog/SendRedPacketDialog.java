/*
 * Bottom dialog for sending a red packet in the current room. When opened, it fetches account info
 * and shows the coin balance. The send button posts the per-packet amount, the packet count and a
 * password with the room id to the room service. Input is checked only for emptiness, in the order
 * amount, count, password; the first empty field shows a toast and no request is made. On success
 * the dialog closes with a toast; on failure the message is shown as a toast.
 */
package com.alritec.room.ui.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.Map;

public class SendRedPacketDialog extends BaseBottomDialog {

    EditText priceInput;
    EditText countInput;
    EditText pwdInput;
    TextView sendButton;

    TextView moneyText;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void initView(View view) {
        priceInput = view.findViewById(R.id.etPrice);
        countInput = view.findViewById(R.id.etCount);
        pwdInput = view.findViewById(R.id.etPwd);
        sendButton = view.findViewById(R.id.tvSend);
        moneyText = view.findViewById(R.id.tvMoney);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                sendRedPacket();
            }
        });

        loadBalance();
    }

    /**
     * With no room info it returns silently, before any field is read or checked.
     */
    public void sendRedPacket() {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }

        String priceStr = priceInput.getText().toString();
        String countStr = countInput.getText().toString();
        String pwdStr = pwdInput.getText().toString();

        Map<String, Object> param = new ArrayMap<>();

        if (TextUtils.isEmpty(priceStr)) {
            ToastUtils.show(getContext(), "");
            return;
        }
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils.show(getContext(), "");
            return;
        }
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.show(getContext(), "");
            return;
        }

        // The typed strings are sent as they are, with no parsing or range checks here. For
        // example, amount "10" and count "5" go out as "10" and "5".
        param.put("coinPerCount", priceStr);
        param.put("count", countStr);
        param.put("password", pwdStr);
        param.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        // Observed with the dialog itself as lifecycle owner, the same as loadBalance.
        ApiServiceProvider.getRoomService().sendRedPacket(RequestBodyBuilder.buildEncryptedBody(param)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                dismiss();
                ToastUtils.show(getContext(), "");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.show(getContext(), msg);
            }
        }));

    }


    /**
     * Sends an empty parameter map, so the request body names no account. The coin value is shown
     * through string concatenation, so 250 displays as "250".
     */
    private void loadBalance() {
        Map<String, Object> params = new ArrayMap<>();

        ApiServiceProvider.getUserService().getAccountInfo(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> response) {
                        moneyText.setText("" + response.getData().getCoin());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

}
