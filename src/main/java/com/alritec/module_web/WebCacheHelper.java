/*
 * Clears the AgentWeb disk cache using the context from AppContext.
 */
package com.alritec.module_web;

import com.alritec.module_base.room.AppContext;
import com.just.agentweb.AgentWebConfig;

public class WebCacheHelper {
    public static void clearCache(){
        AgentWebConfig.clearDiskCache(AppContext.getContext());
    }
}
