package com.alritec.module_base.room;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The room the user is in: entered and left through the server, with its chat messages. */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();
    private RoomInfo roomInfo;
    private final List<TyMsgBean> messages = new ArrayList<>();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The current room's id, null when not in a room. */
    public String getRoomId() {
        return roomInfo == null ? null : roomInfo.getRoomId();
    }

    public List<TyMsgBean> getMessages() {
        return messages;
    }

    /** Enters the room through the server and keeps it as the current room. */
    public void joinRoom(LifecycleOwner owner, String roomId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        ApiServiceProvider.getRoomService().enterRoom(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(owner, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> data) {
                        messages.clear();
                        roomInfo = data.getData();
                    }
                }));
    }

    /** Leaves the room on the server, then forgets it and runs the callback, whatever the answer. */
    public void leaveRoomWithoutLive(String roomId, LeaveCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        ApiServiceProvider.getRoomService().leaveRoom(RequestBodyBuilder.buildEncryptedBody(params))
                .observeForever(new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                    }

                    @Override
                    public void onFinish() {
                        clear();
                        callback.onLeft();
                    }
                }));
    }

    public void clear() {
        roomInfo = null;
        messages.clear();
    }

    public interface LeaveCallback {
        void onLeft();
    }
}
