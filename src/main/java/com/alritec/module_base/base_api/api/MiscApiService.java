package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.CharmValueBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Room endpoints (ApiServiceProvider.getRoomService()). */
public interface MiscApiService {

    @POST("room/enter")
    LiveData<ApiResponse<RoomInfo>> enterRoom(@Body RequestBody data);

    @POST("room/leave")
    LiveData<ApiResponse<Boolean>> leaveRoom(@Body RequestBody data);

    /** Who gave the user (userId) charm in the room (roomId), largest first. */
    @POST("room/charm-list")
    LiveData<ApiResponse<List<CharmValueBean>>> getCharmList(@Body RequestBody data);
}
