/* Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry here serves: only the members this app calls. */
package com.bytedance.applog.tracker;

import android.view.View;

/** The analytics hook the app calls on each click. There is no analytics service, so clicks are dropped. */
public final class Tracker {

    private Tracker() {
    }

    public static void onClick(View view) {
    }
}
