package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.gift.GiftBoxRateBean;
import com.alritec.module_base.base_api.res_data.gift.GiftTabBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Gift endpoints (ApiServiceProvider.getGiftService()). */
public interface GiftApiService {

    @POST("gift/send")
    LiveData<ApiResponse<SendGiftBean>> sendGift(@Body RequestBody data);

    /** The gift categories with their gifts; the package category holds the user's stock. */
    @POST("gift/list")
    LiveData<ApiResponse<List<GiftTabBean>>> getGiftList(@Body RequestBody data);

    /** Sends the whole package to one user. */
    @POST("gift/clear-package")
    LiveData<ApiResponse<SendGiftBean>> clearPackage(@Body RequestBody data);

    @POST("gift/box-rate")
    LiveData<ApiResponse<GiftBoxRateBean>> getGiftBoxRate(@Body RequestBody data);
}
