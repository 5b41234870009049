package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.JobsConfigBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Configuration lists and file uploads. */
public interface RemoteApiService {

    /** The jobs a user can pick for the profile. */
    @POST("config/job-list")
    LiveData<ApiResponse<List<JobsConfigBean>>> getJobList();

    /** Stores a file sent as Base64 (file, fileName, type) and answers its URL. */
    @POST("file/upload")
    LiveData<ApiResponse<String>> uploadFile(@Body RequestBody data);
}
