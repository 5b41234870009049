/*
 * Shows a red-packet message bubble and checks the packet's state with the server when the bubble
 * is tapped. bindData records the message and marks the bubble selected from the "hasOpened" flag
 * cached in the IM message's local extension. A tap posts an encrypted request carrying the
 * package id and the other party's id. Depending on the reply, the code toasts the amount, treats
 * an expired packet as opened, or shows a dialog. The reply writes the flag back into the local
 * extension and saves the message through the NIM message service, so later binds read it without
 * a request. boundMessage keeps late replies from touching a recycled view.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RedPackDetailBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.OpenPersonRedPackDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.room.AppContext;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageRedpacketViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包通用消息体
 */
public class RedPacketViewHolder extends ChatBaseMessageViewHolder {

    private ChatMessageRedpacketViewHolderBinding binding;
    // the message shown now: a reply for an earlier one leaves the recycled view alone
    private ChatMessageBean boundMessage;

    public RedPacketViewHolder(ChatBaseMessageViewHolderBinding parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void addContainer() {
        super.addContainer();
        binding = ChatMessageRedpacketViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), getContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean message, ChatMessageBean overMessage) {
        super.bindData(message, overMessage);
        boundMessage = message;

        // A missing extension or key counts as unopened. The cast unboxes the stored value, so a
        // non-Boolean value throws ClassCastException and a null value throws
        // NullPointerException.
        boolean hasOpened = message.getMessageData().getMessage().getLocalExtension() != null && message.getMessageData().getMessage().getLocalExtension().containsKey("hasOpened")
                ? (boolean) message.getMessageData().getMessage().getLocalExtension().get("hasOpened") : false;

        // This is set on every bind so a recycled view drops the previous message's state;
        // selected marks the bubble as opened.
        binding.rlContent.setSelected(hasOpened);
        binding.rlContent.setOnClickListener(view -> {

            // The cast assumes the holder's context is an Activity.
            Activity activity = (Activity) parent.getContext();
            getRedPackState(activity, message);

        });

    }


    private void getRedPackState(Activity activity, ChatMessageBean message) {

        RedPacketAttachment attachment = (RedPacketAttachment) message.getMessageData().getMessage().getAttachment();
        // The other party's id is derived from the session id and is sent with the request and
        // passed to the dialog.
        String otherUid = NumberFormatUtil.parseAccountId(message.getMessageData().getMessage().getSessionId());
        // Contexts that are not a FragmentActivity ignore the tap, since the dialog needs a
        // FragmentActivity's fragment manager.
        if (activity instanceof FragmentActivity) {

            Map<String, Object> params = new ArrayMap<>();
            params.put("packageId", attachment.getPackageId());
            params.put("otherUserId", otherUid);

            // The reply is observed with the current foreground activity as lifecycle owner, cast
            // to FragmentActivity, and the request parameters are encrypted by RequestBodyBuilder.
            ApiServiceProvider.getServiceD().getRedPackDetail(RequestBodyBuilder.buildEncryptedBody(params)).observe((FragmentActivity) AppContext.getCurrentActivity(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<RedPackDetailBean>>() {
                @Override
                public void onSuccess(ApiResponse<RedPackDetailBean> data) {

                    // This identity check matters once the holder has been rebound to another
                    // message: the cached flag is still updated, but the view is left alone.
                    if (boundMessage == message) {
                        binding.rlContent.setSelected(data.getData().isHasOpened());
                    }
                    // The existing extension map is reused so its other keys survive; a new map is
                    // created only when none exists.
                    Map<String, Object> objectMap = message.getMessageData().getMessage().getLocalExtension();
                    if (objectMap == null) {
                        objectMap = new HashMap<>();
                    }
                    objectMap.put("hasOpened", data.getData().isHasOpened());
                    message.getMessageData().getMessage().setLocalExtension(objectMap);
                    NIMClient.getService(MsgService.class).updateIMMessage(message.getMessageData().getMessage());
                    // Checks run in this order: opened, then expired, then unopened and not
                    // expired.
                    if (data.getData().isHasOpened()) {
                        ToastUtils.showToast(activity, "" + data.getData().getTotalCoin() + "");
                    } else if (data.getData().isHasExpired()) {
                        if (boundMessage == message) {
                            binding.rlContent.setSelected(true);
                        }
                        ToastUtils.showToast(activity, "");

                        // This reads back the map written just above and forces hasOpened to true,
                        // then saves again. As a result, an expired packet shows as opened on
                        // later binds without a request.
                        Map<String, Object> objectMap2 = message.getMessageData().getMessage().getLocalExtension();
                        if (objectMap2 == null) {
                            objectMap2 = new HashMap<>();
                        }
                        objectMap2.put("hasOpened", true);
                        message.getMessageData().getMessage().setLocalExtension(objectMap2);
                        NIMClient.getService(MsgService.class).updateIMMessage(message.getMessageData().getMessage());
                    } else {
                        // When the server reports isSelf, only the total is toasted; otherwise the
                        // dialog is shown.
                        if (data.getData().isSelf()) {
                            ToastUtils.showToast(activity, "" + data.getData().getTotalCoin() + "");
                        } else {
                            OpenPersonRedPackDialog dialog = new OpenPersonRedPackDialog();
                            // The dialog is shown first and only afterwards given the package id,
                            // the other party's id and the message.
                            dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
                            dialog.setRedPackParams(attachment.getPackageId(), otherUid, message.getMessageData().getMessage());
                        }
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }
            }));
        }
    }

}
