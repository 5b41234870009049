/*
 * Retrofit asks this factory about each service method's return type. When that type is LiveData,
 * adapt wraps the Call in a LiveData that enqueues the call once, on first activation, and posts a
 * single ApiResponse when the call ends.
 */
package com.alritec.module_network.api1.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alritec.module_network.bean.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return LiveData&lt;ApiResponse&lt;X&gt;&gt;: the call starts when the LiveData is
 * first observed, and a failed call is delivered as an ApiResponse with code -1.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next factory.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, the type the converter parses
        // the body into.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<ApiResponse<?>, LiveData<ApiResponse<?>>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public LiveData<ApiResponse<?>> adapt(@NonNull Call<ApiResponse<?>> call) {
                return new LiveData<ApiResponse<?>>() {
                    // onActive runs each time the active observer count goes from zero to one. The
                    // flag stops a re-observed LiveData from enqueuing the same Call again, which
                    // Retrofit refuses. Later observers receive the last posted value instead.
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<ApiResponse<?>>() {
                            @Override
                            public void onResponse(@NonNull Call<ApiResponse<?>> c, @NonNull Response<ApiResponse<?>> response) {
                                ApiResponse<?> body = response.body();
                                // A null body, as with an error status such as 404, becomes an
                                // ApiResponse carrying the HTTP code and message, so its isSuccess
                                // is false.
                                postValue(body != null ? body : new ApiResponse<>(response.code(), response.message(), null));
                            }

                            @Override
                            public void onFailure(@NonNull Call<ApiResponse<?>> c, @NonNull Throwable t) {
                                // -1 marks a call that got no HTTP answer at all, kept apart from
                                // every real HTTP code.
                                postValue(new ApiResponse<>(-1, "网络异常", null));
                            }
                        });
                    }
                };
            }
        };
    }
}
