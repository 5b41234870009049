/*
 * Central place to get Retrofit service proxies for one base URL. Each static getter asks a
 * singleton manager to create the given interface against ApiEnvironment.BASE_URL and keeps no
 * reference itself, so any reuse of proxies is up to the manager. All getters except
 * getGiftService go through LiveDataRetrofitManager, which matches interfaces such as
 * BaseApiService that return LiveData.
 */
package com.alritec.module_base.base_api.service;

import com.alritec.module_base.base_api.api.AppApiService;
import com.alritec.module_base.base_api.api.BaseApiService;
import com.alritec.module_base.base_api.api.CommonApiService;
import com.alritec.module_base.base_api.api.CoreApiService;
import com.alritec.module_base.base_api.api.ExtraApiService;
import com.alritec.module_base.base_api.api.GeneralApiService;
import com.alritec.module_base.base_api.api.GiftApiService;
import com.alritec.module_base.base_api.api.MiscApiService;
import com.alritec.module_base.base_api.api.PlatformApiService;
import com.alritec.module_base.base_api.api.RemoteApiService;
import com.alritec.module_base.base_api.api.ServerApiService;
import com.alritec.module_base.base_api.api.SharedApiService;
import com.alritec.module_network.api1.livedata.LiveDataRetrofitManager;
import com.alritec.module_network.api2.RetrofitManager;
import com.alritec.module_network.config.ApiEnvironment;

public class ApiServiceProvider {

    /**
     * Getter names do not follow the interface names, for example getApiService returns
     * CoreApiService, so choose a getter by its return type.
     */
    public static CoreApiService getApiService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, CoreApiService.class);
    }

    /**
     * BaseApiService methods return LiveData, which is why this getter goes through
     * LiveDataRetrofitManager rather than RetrofitManager.
     */
    public static BaseApiService getUserService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, BaseApiService.class);
    }

    public static CommonApiService getServiceD() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, CommonApiService.class);
    }
    public static GeneralApiService getSettingService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, GeneralApiService.class);
    }
    public static MiscApiService getRoomService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, MiscApiService.class);
    }
    public static ExtraApiService getHomeService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, ExtraApiService.class);
    }

    public static SharedApiService getBannerService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, SharedApiService.class);
    }

    public static AppApiService getEmojiService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, AppApiService.class);
    }
    public static PlatformApiService getMessageService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, PlatformApiService.class);
    }
    public static RemoteApiService getConfigService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, RemoteApiService.class);
    }
    public static ServerApiService getHeadlineService() {
        return LiveDataRetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, ServerApiService.class);
    }

    /**
     * The only getter that uses RetrofitManager from the api2 package, so GiftApiService is built
     * with whatever call adapters that manager registers, not the LiveData one.
     */
    public static GiftApiService getGiftService() {
        return RetrofitManager.getInstance().create(ApiEnvironment.BASE_URL, GiftApiService.class);
    }
}
