package com.alritec.module_web;

import com.alritec.module_base.room.AppContext;
import com.just.agentweb.d_2;

public class WebCacheHelper {
    public static void clearCache(){
        d_2.c(AppContext.getContext());
    }
}
