/*
 * init has to run before the getters are useful; until then both fields are null. The callbacks
 * keep currentActivity on the last activity created or resumed and drop it when that activity is
 * destroyed. getCurrentActivity can therefore return null, and callers such as RouteUtils and
 * UpdateHelper get whichever screen is in front.
 */
package com.alritec.module_base.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The application and the activity in front, kept from the activity lifecycle callbacks. */
public class AppContext {
    private static Application application;
    /**
     * Set on create and on resume, and cleared only by the destruction of this same activity.
     */
    private static Activity currentActivity;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on create too, so a new screen is current before it resumes.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears it. If A is destroyed after B resumed, B stays
                // current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** The activity in front, else the application. */
    public static Context getContext() {
        return currentActivity != null ? currentActivity : application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Starts the app again from its launcher, closing every screen. */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launcher activity gives null, and then nothing happens.
        if (intent != null) {
            // NEW_TASK lets a non-activity context start it. CLEAR_TASK drops the screens already
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
