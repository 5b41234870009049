/* Stand-in for FloatingView (com.imuxuan.floatingview), which no registry here serves: only the members this app calls. */
package com.imuxuan.floatingview;

/** The one floating view over the app's windows. This app never shows one, so there is none to remove. */
public final class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Takes the floating view, if one is shown, off the screen. */
    public FloatingView remove() {
        return this;
    }
}
