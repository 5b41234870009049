/*
 * Right-side panel shown over a room with exit actions and a list of recommended rooms. initView
 * wires the views, starts the recommendation request and sends each tap to one of three places:
 * the RoomActionListener supplied by the host, a plain dismiss, or the room settings route. The
 * recommendation list fills in only when the request succeeds, so the panel opens with an empty
 * list. The listener is called without a null check, so setActionListener must be called before
 * the user can tap anything.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.BaseRightDialog;
import com.alritec.module_base.base_util.RouteUtils;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.room.R;
import com.alritec.room.listener.RoomActionListener;
import com.alritec.room.ui.adapter.RightRecommandRoomAdapter;

import java.util.List;
import java.util.Map;

public class CloseRoomDialog extends BaseRightDialog {

    private TextView closeRoomView;
    private TextView smallRoomView;
    private FrameLayout contentLayout;
    private TextView settingRoomView;
    /**
     * Receives enter, close and minimize requests; this dialog only forwards them and does not
     * carry them out itself.
     */
    private RoomActionListener actionListener;
    private RecyclerView recommendRecycler;
    private RightRecommandRoomAdapter recommendAdapter;

    public void setActionListener(RoomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_top_close;
    }

    @Override
    public void initView(View view) {
        // Binds the status bar placeholder view from the base module's layout and asks for dark
        // status bar icons while the panel is up.
        ImmersionBar.with(CloseRoomDialog.this).statusBarView(com.alritec.module_base.R.id.statusBarView).statusBarDarkFont(true).init();
        recommendAdapter = new RightRecommandRoomAdapter();
        recommendAdapter.setOnRoomClickListener(new RightRecommandRoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(String roomId) {
                // A tapped recommended room is passed on by id; the panel is not dismissed here.
                actionListener.onEnterRoom(roomId);
            }
        });
        recommendRecycler = view.findViewById(R.id.rvRecommandRoom);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recommendRecycler.setAdapter(recommendAdapter);
        // Started before the buttons are looked up; the result arrives later through the observer
        // and only touches recommendAdapter, which already exists, so this order does not affect
        // the view setup below.
        loadRecommendRooms();
        closeRoomView = view.findViewById(R.id.tvCloseRoom);
        smallRoomView = view.findViewById(R.id.tvSmallRoom);
        settingRoomView = view.findViewById(R.id.tvSettingRoom);
        contentLayout = view.findViewById(R.id.flContent);
        // The settings entry is shown only when room info exists and its role is not 2; with no
        // room info, or with role 2, it is hidden.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            settingRoomView.setVisibility(View.GONE);
        } else if (RoomManager.getInstance().getRoomInfo().getRole() != 2) {
            settingRoomView.setVisibility(View.VISIBLE);
        } else {
            settingRoomView.setVisibility(View.GONE);
        }
        closeRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                actionListener.onCloseRoom();
            }
        });
        // Tapping contentLayout only closes the panel and tells the listener nothing.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        smallRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                actionListener.onMinimizeRoom();
            }
        });
        settingRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Dismisses before routing so the panel is gone when the settings screen opens.
                dismiss();
                RouteUtils.toRoomSetting();
            }
        });

    }


    /**
     * Asks for the first page of recommended rooms with type -1 and hands the list to the adapter.
     * The observer is bound to the view lifecycle owner, so a result that arrives after the view
     * is destroyed is not delivered.
     */
    private void loadRecommendRooms() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", -1);
        params.put("page", 1);
        ApiServiceProvider.getRoomService().getRecommendRooms(RequestBodyBuilder.buildEncryptedBody(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<RoomItemInfo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RoomItemInfo>> response) {
                recommendAdapter.setData(response.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
