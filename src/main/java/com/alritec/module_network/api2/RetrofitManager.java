package com.alritec.module_network.api2;

import com.alritec.module_network.api1.livedata.LiveDataRetrofitManager;

/**
 * The gift service's manager. Its callers observe LiveData as well, so it builds through the same
 * adapter and client as LiveDataRetrofitManager.
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public <S> S create(String baseUrl, Class<S> service) {
        return LiveDataRetrofitManager.getInstance().create(baseUrl, service);
    }
}
