package com.alritec.module_base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.base_util.AppUtil;
import com.alritec.module_base.room.AppContext;
import com.alritec.module_network.config.ApiEnvironment;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        ApiEnvironment.isTestEnv = AppUtil.isTestEnv();
        ARouter.init(this);
    }
}
