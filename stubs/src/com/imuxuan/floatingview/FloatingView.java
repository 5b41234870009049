/* Stand-in for FloatingView (com.imuxuan.floatingview), which no registry here serves: only the members this app calls. */
package com.imuxuan.floatingview;

import android.view.View;
import android.view.ViewGroup;

/** The one floating view over the app's windows. This app never shows one, so there is none to remove. */
public final class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private View view;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Takes the floating view, if one is shown, off the screen and forgets it. */
    public FloatingView remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }
}
