package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Room endpoints (ApiServiceProvider.getRoomService()). */
public interface MiscApiService {

    @POST("room/enter")
    LiveData<ApiResponse<RoomInfo>> enterRoom(@Body RequestBody data);

    @POST("room/leave")
    LiveData<ApiResponse<Boolean>> leaveRoom(@Body RequestBody data);

    @POST("room/top-recommend")
    LiveData<ApiResponse<HomeTopRecommendBean>> getTopRecommend(@Body RequestBody data);

    @POST("room/random")
    LiveData<ApiResponse<RoomInfo>> getRandomRoom(@Body RequestBody data);
}
