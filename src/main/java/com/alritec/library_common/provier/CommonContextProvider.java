package com.alritec.library_common.provier;

import android.content.Context;

import com.alritec.module_base.room.AppContext;

/** The context the shared popups are shown in: the activity in front. */
public class CommonContextProvider {
    private static final CommonContextProvider INSTANCE = new CommonContextProvider();

    public static CommonContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.getCurrentActivity();
    }
}
