/*
 * A Retrofit interface with one POST that returns the emoji list as ApiResponse inside LiveData.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Emoji endpoints (ApiServiceProvider.getEmojiService()). */
public interface AppApiService {

    /**
     * The caller builds the whole JSON body; nothing is added here.
     */
    @POST("emoji/list")
    LiveData<ApiResponse<List<EmojiItemBean>>> getEmojiList(@Body RequestBody data);
}
