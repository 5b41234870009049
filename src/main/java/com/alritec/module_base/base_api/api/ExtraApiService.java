/*
 * Two POST calls for the home feed, each returning a list of HomeUserBean from a caller-built
 * body.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Home feed endpoints (ApiServiceProvider.getHomeService()). */
public interface ExtraApiService {

    /**
     * Answers the same item type as getUserList, so one row layout can show either list.
     */
    @POST("home/recommend-users")
    LiveData<ApiResponse<List<HomeUserBean>>> getRecommandUsers(@Body RequestBody data);

    @POST("home/user-list")
    LiveData<ApiResponse<List<HomeUserBean>>> getUserList(@Body RequestBody data);
}
