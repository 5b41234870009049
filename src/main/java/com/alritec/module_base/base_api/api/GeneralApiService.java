/*
 * Two POST calls, each wrapping its reply in ApiResponse inside LiveData. One checks the user's
 * price, and the other fetches the newest app version.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.UserPriceCheckBean;
import com.alritec.module_base.base_api.res_data.VersionBean;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The settings screen's requests. */
public interface GeneralApiService {

    @POST("user/price-check")
    LiveData<ApiResponse<UserPriceCheckBean>> checkUserPrice(@Body RequestBody data);

    /**
     * Only fetches the version data; any comparison with the installed app happens elsewhere.
     */
    @POST("app/latest-version")
    LiveData<ApiResponse<VersionBean>> getLatestVersion(@Body RequestBody data);
}
