/*
 * Renders a custom system notice inside a chat message row. addContainer inflates the notice
 * layout into the base container once, and each bindData then fills the title and content from the
 * message attachment and sets a click that follows the attachment's Android router. The title is
 * hidden when it is empty. A null attachment returns early, which leaves the views showing what
 * the previous bind set.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_util.RouteUtils;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageCustomSystemBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

public class MsgViewHolderSystem extends ChatBaseMessageViewHolder {

    ChatMessageCustomSystemBinding binding;

    public MsgViewHolderSystem(ChatBaseMessageViewHolderBinding parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void addContainer() {
        super.addContainer();
        // bindData writes through binding, so this inflation must have run before any bind.
        binding = ChatMessageCustomSystemBinding.inflate(LayoutInflater.from(parent.getContext()), getContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean message, ChatMessageBean overMessage) {
        super.bindData(message, overMessage);
        // The cast assumes the attachment is a SystemMsgAttachment; any other attachment type
        // throws ClassCastException here.
        SystemMsgAttachment attachment = (SystemMsgAttachment) message.getMessageData().getMessage().getAttachment();
        if (attachment == null) {
            return;
        }

        // Both branches set visibility because a recycled row keeps the visibility from its last
        // bind.
        if (!TextUtils.isEmpty(attachment.getTitle())) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(attachment.getTitle());
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        binding.tvContent.setText(attachment.getContent());

        // The listener is replaced on every bind and captures this bind's attachment, so a click
        // follows the message currently shown.
        binding.llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // A null or empty router makes the click do nothing beyond tracking.
                if (TextUtils.isEmpty(attachment.getAndroidRouter())) {
                    return;
                }
                // Web links open in a browser page, anything else is treated as an in-app route
                if (attachment.getAndroidRouter().startsWith("http")) {
                    RouteUtils.openWeb(attachment.getAndroidRouter());
                } else {
                    RouteUtils.navigate(attachment.getAndroidRouter());
                }
            }
        });

    }


}
