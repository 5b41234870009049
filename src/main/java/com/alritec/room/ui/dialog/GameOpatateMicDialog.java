/*
 * Bottom menu with three option buttons for a game seat, plus a request that performs a seat
 * operation in the current room. Each button dismisses the menu before calling its matching
 * OnOperateListener method, and does nothing further when no listener is set. operateSeat is
 * public and separate from the buttons: the caller supplies opType and seatIndex, and the result
 * is shown as a toast.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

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

public class GameOpatateMicDialog extends BaseBottomDialog {
    private TextView firstButton;

    private TextView secondButton;

    private TextView thirdButton;

    private OnOperateListener listener;

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_operate_game;
    }

    @Override
    public void initView(View view) {
        firstButton = view.findViewById(R.id.tvOprate1);
        secondButton = view.findViewById(R.id.tvOprate2);
        thirdButton = view.findViewById(R.id.tvOprate3);

        // The buttons map by name, first to onFirstOption, second to onSecondOption and third to
        // onThirdOption, whatever order they are wired in here.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                if (null != listener) {
                    listener.onFirstOption();
                }
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                if (null != listener) {
                    listener.onThirdOption();
                }
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                if (null != listener) {
                    listener.onSecondOption();
                }
            }
        });


    }


    /**
     * Returns without a request when there is no current room info; the room id is taken from that
     * room info. Success shows a toast; on failure the base handling runs and then the server
     * message is shown. This method does not dismiss the menu.
     */
    public void operateSeat(int opType, int seatIndex) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        params.put("seatIndex", seatIndex);

        ApiServiceProvider.getRoomService().operateGameSeat(RequestBodyBuilder.buildEncryptedBody(params)).observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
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
     * Callbacks for the three buttons; each one fires after the menu has already been dismissed.
     */
    public interface OnOperateListener {
        void onFirstOption();

        void onSecondOption();

        void onThirdOption();
    }

}
