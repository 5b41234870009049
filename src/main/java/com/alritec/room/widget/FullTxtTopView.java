/*
 * A top banner that shows one full-text message: the avatar, nickname and text from a
 * MsgFullTxtBean, plus an action icon whose click is forwarded to an optional listener. Each
 * constructor inflates the layout and binds the views, so setData can be called right after
 * construction.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;

public class FullTxtTopView extends ConstraintLayout {
    private ImageView avatarView;
    private TextView nickNameText;
    private TextView contentText;
    private ImageView actionIcon;
    private OnFullOpListener fullOpListener;

    public void setOnFullOpListener(OnFullOpListener listener) {
        fullOpListener = listener;
    }

    public FullTxtTopView(Context context) {
        super(context);

        initView();
    }

    public FullTxtTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    public FullTxtTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

    }

    private void initView() {
        // Inflated into this view with attachToRoot true, so view is this ConstraintLayout and the
        // lookups search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_full_top_view, this, true);
        avatarView = view.findViewById(R.id.ivAvatar);
        nickNameText = view.findViewById(R.id.tvNickName);
        contentText = view.findViewById(R.id.tvContent);
        actionIcon = view.findViewById(R.id.ivAction);

        actionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Without a listener the click is only tracked and otherwise ignored.
                if (fullOpListener != null) {
                    fullOpListener.onActionClick();
                }
            }
        });


    }

    public void setData(MsgFullTxtBean msg) {
        // msg must not be null; each call overwrites the avatar, name and text together.
        ImageLoader.getInstance().loadAvatar(avatarView, msg.getAvatar());
        nickNameText.setText(msg.getNickname());
        contentText.setText(msg.getText());

    }

    public interface OnFullOpListener {
        void onActionClick();
    }

}
