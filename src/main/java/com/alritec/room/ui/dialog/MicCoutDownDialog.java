/*
 * Bottom sheet of preset durations that sets a microphone countdown for one user in the current
 * room. Each duration button calls startCountDown with its number of seconds, and the cancel
 * button only dismisses. The target user is whatever setUserId stored before the tap. The sheet
 * stays open after a request and shows a toast for success or the server message for failure.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;

import java.util.Map;

public class MicCoutDownDialog extends BaseBottomDialog {

    private String userId = "";
    private int countDown;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_mic_cout_down;
    }

    @Override
    public void initView(View view) {
        // Durations are in seconds: 10, 30, 60, 300 (five minutes) and 600 (ten minutes).
        view.findViewById(R.id.tvTime10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startCountDown(10);
            }
        });

        view.findViewById(R.id.tvTime30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startCountDown(30);
            }
        });

        view.findViewById(R.id.tvTime60).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startCountDown(60);
            }
        });

        view.findViewById(R.id.tvTime300).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startCountDown(300);
            }
        });

        view.findViewById(R.id.tvTime600).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startCountDown(600);
            }
        });

        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

    }


    /**
     * Public, so callers can request any number of seconds; the value is sent as countDownSec
     * together with the room id and the stored userId. Returns without a request, and without a
     * toast, when there is no current room info.
     */
    public void startCountDown(int countDown) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("userId", userId);
        params.put("countDownSec", countDown);

        ApiServiceProvider.getRoomService().setMicCountDown(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                ToastUtils.show(getContext(), "");
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first, then the server message is shown as a
                // toast.
                super.onFail(msg);
                ToastUtils.show(getContext(), msg);
            }
        }));
    }
}
