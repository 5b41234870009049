/*
 * Centre dialog for choosing one ring gift from a horizontal list and sending it to the dating
 * partner held in datingInfo. setData fills the list, stores the dating record and shows its
 * intimacy value. The adapter reports each choice into selectedGift. The send button posts one
 * gift through the gift service, taking the room id and dating show id from RoomManager. A
 * successful send shows a toast and closes the dialog; error codes show the server message as a
 * toast.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.SelectedRingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectedRingDialog extends BaseCenterDialog {
    private ImageView leftAvatar;
    private ImageView rightAvatar;
    private TextView leftNickname;
    private TextView rightNickname;
    private TextView intimacyText;
    private RecyclerView ringList;
    private TextView sendButton;
    private SelectedRingAdapter adapter;
    /**
     * Null until the adapter reports a choice; while it is null the send button shows a toast and
     * sends nothing.
     */
    private GiftItemBean selectedGift;
    /**
     * Set only by setData; sendGift returns without a request while it is null.
     */
    private DatingSucItemBean datingInfo;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ring_selected;
    }

    @Override
    public void initView(View view) {
        leftAvatar = view.findViewById(R.id.ivLeft);
        rightAvatar = view.findViewById(R.id.ivRight);
        leftNickname = view.findViewById(R.id.tvLeftNickname);
        rightNickname = view.findViewById(R.id.tvRightNickname);
        intimacyText = view.findViewById(R.id.tvAx);
        ringList = view.findViewById(R.id.rvRing);
        sendButton = view.findViewById(R.id.tvSend);

        ringList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SelectedRingAdapter();


        adapter.setListener(new SelectedRingAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftItemBean giftItemBean) {
                // Each choice overwrites the last one, so only the most recently chosen gift is
                // sent.
                selectedGift = giftItemBean;
            }
        });
        ringList.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (selectedGift == null) {
                    ToastUtils.show(getContext(), "");
                    return;
                }
                sendGift(selectedGift);
            }
        });
    }

    /**
     * Call this after initView, because adapter and intimacyText are created there. datingInfo
     * must not be null, since its intimacy value is read straight away; a value of 520 shows
     * "520".
     */
    public void setData(List<GiftItemBean> data, DatingSucItemBean datingInfo) {
        this.datingInfo = datingInfo;
        adapter.setList(data);
        intimacyText.setText("" + datingInfo.getIntimateValue());
    }


    /**
     * One list reused for every send. buildUserIdList clears and refills it, so after each call it
     * holds exactly one id.
     */
    List<String> userIds = new ArrayList<>();

    /**
     * Returns the shared list itself, so the map built for an earlier send refers to the same
     * object that is now refilled.
     */
    private List<String> buildUserIdList(String userId) {
        userIds.clear();
        userIds.add(userId);
        return userIds;
    }

    private void sendGift(GiftItemBean gift) {
        if (datingInfo == null) {
            return;
        }

        if (RoomManager.getInstance().getRoomId() == null) {
            return;
        }

        // Request body: a count of one, fromPackage false, scene "0", the chosen gift id, the room
        // id, a one-element recipient list with the partner's id, and the dating show id.
        Map<String, Object> params = new ArrayMap<>();
        params.put("fromPackage", false);
        params.put("count", 1);
        params.put("scene", "0");
        params.put("giftId", gift.getId());
        params.put("roomId", RoomManager.getInstance().getRoomId());
        params.put("toUserIdList", buildUserIdList(datingInfo.getToUserId()));
        params.put("showId", RoomManager.getInstance().getRoomInfo().getDatingShowId());

        ApiServiceProvider.getGiftService().sendGift(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<SendGiftBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<SendGiftBean> response) {
                        ToastUtils.show(getContext(), "");
                        dismiss();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    // Runs the base handling first, then shows the server's code message as a
                    // toast.
                    @Override
                    public void onErrorCode(int code, String codeMsg) {
                        super.onErrorCode(code, codeMsg);
                        ToastUtils.show(getContext(), codeMsg);
                    }

                    // onFail neither calls super nor shows anything, so a failure reported here
                    // ends without feedback in this dialog.
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
