/*
 * Caches one Retrofit per base URL in retrofits. Each one is built on the same OkHttpClient, with
 * the LiveData call adapter and a Gson converter. create returns a service implementation from the
 * cached instance.
 */
package com.alritec.module_network.api1.livedata;

import com.alritec.module_base.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services whose methods return LiveData; one Retrofit per base URL. Every request
 * carries the signed-in user's token.
 */
public class LiveDataRetrofitManager {
    private static final LiveDataRetrofitManager INSTANCE = new LiveDataRetrofitManager();
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * The interceptor reads the token as each request is sent, so a login or logout applies to the
     * next call without rebuilding anything.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", AccountManager.getInstance().getToken()).build()))
            .build();

    public static LiveDataRetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized guards the HashMap, so two threads asking for the same base URL share one
     * Retrofit.
     */
    public synchronized <S> S create(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        // Only the Retrofit is cached; each call to create builds a new service proxy from it.
        return retrofit.create(service);
    }
}
