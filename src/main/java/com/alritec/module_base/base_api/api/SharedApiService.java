/*
 * One POST call for the banner list, with a caller-built body.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Banner endpoints (ApiServiceProvider.getBannerService()). */
public interface SharedApiService {

    /**
     * Each banner pairs an image with an Android route, or with a web address.
     */
    @POST("banner/list")
    LiveData<ApiResponse<List<BannerRes>>> getBanners(@Body RequestBody data);
}
