/*
 * On a crystal box draw, loadRewards sends an encrypted request with the room, the draw count, the
 * box type and the autoBuy flag. It hands the returned draws to showRewards. Server errors show as
 * a toast instead of the common popup. On dismissal, the parent's handling runs first, then the
 * optional callback.
 */
package com.alritec.room.ui.dialog.hyjl;

import android.content.DialogInterface;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.ui.dialog.zcm.ZcmRewardDialog;

import java.util.List;
import java.util.Map;

/**
 * The crystal box's prizes, the magic ball's reward dialog: "again" draws the same number of
 * times, buying missing chances when autoBuy; the caller hears when it closes.
 */
public class HYJLRewardDialog extends ZcmRewardDialog {
    public interface OnDismissCallback {
        void onDismiss();
    }

    /**
     * Kept here as well as passed to super, because the request built in loadRewards needs it.
     */
    private final int times;
    private final boolean autoBuy;
    private OnDismissCallback onDismissCallback;

    public HYJLRewardDialog(int times, boolean autoBuy) {
        super(times, "crystal_box");
        this.times = times;
        this.autoBuy = autoBuy;
    }

    public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public void loadRewards() {
        Map<String, Object> map = new ArrayMap<>();
        // Takes the current room from RoomManager, so a room has to be open when rewards load.
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("times", times);
        map.put("type", "crystal_box");
        map.put("autoBuy", autoBuy);
        // observe(this) ties the observer to the dialog's lifecycle, so a reply that arrives after
        // the dialog is destroyed is dropped.
        ApiServiceProvider.getApiService().drawLottery(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<LotteryDrawBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<LotteryDrawBean>> response) {
                        showRewards(response.getData());
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        // Shows the server's own message for a non-success code.
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Returning false stops the default error popup, so the toast above is the
                        // only message shown.
                        return false;
                    }
                }));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first so the parent finishes dismissing before the caller is told.
        super.onDismiss(dialog);
        if (onDismissCallback != null) {
            onDismissCallback.onDismiss();
        }
    }
}
