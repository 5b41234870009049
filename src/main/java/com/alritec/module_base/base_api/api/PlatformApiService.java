/*
 * A single Retrofit POST that sends a text message.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Message endpoints (ApiServiceProvider.getMessageService()). */
public interface PlatformApiService {

    /**
     * Answers only a Boolean; the message is not echoed back.
     */
    @POST("message/send-text")
    LiveData<ApiResponse<Boolean>> sendText(@Body RequestBody data);
}
