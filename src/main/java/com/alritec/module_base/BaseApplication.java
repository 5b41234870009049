/*
 * Runs once per process start, before any activity. It publishes itself as the process-wide
 * instance and hands itself to AppContext. It then copies the test-environment flag into
 * ApiEnvironment, starts ARouter and installs the default SmartRefreshLayout header and footer.
 */
package com.alritec.module_base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.base_util.AppUtil;
import com.alritec.module_base.room.AppContext;
import com.alritec.module_network.config.ApiEnvironment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Null until onCreate has run, so nothing should call this before the application is created.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        // Assigned once per start; nothing in this class changes it afterwards.
        ApiEnvironment.isTestEnv = AppUtil.isTestEnv();
        ARouter.init(this);
        // every list's refresh layout gets a header and footer, which end its refresh and load-more
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
