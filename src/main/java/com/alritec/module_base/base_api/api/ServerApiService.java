/*
 * Two POST calls for the headline message: read its price, then send one.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Headline message endpoints (ApiServiceProvider.getHeadlineService()). */
public interface ServerApiService {

    /**
     * The price in coins can be shown before sendHeadline is called.
     */
    @POST("headline/info")
    LiveData<ApiResponse<MakeFriendHomeHeadlineBean>> getHeadlineInfo(@Body RequestBody data);

    /**
     * Answers only a Boolean success flag.
     */
    @POST("headline/send")
    LiveData<ApiResponse<Boolean>> sendHeadline(@Body RequestBody data);
}
