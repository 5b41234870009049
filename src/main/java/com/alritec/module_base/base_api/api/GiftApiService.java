package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Gift endpoints (ApiServiceProvider.getGiftService()). */
public interface GiftApiService {

    @POST("gift/send")
    LiveData<ApiResponse<SendGiftBean>> sendGift(@Body RequestBody data);
}
