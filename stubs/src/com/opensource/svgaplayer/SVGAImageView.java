/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that plays the SVGADrawable set on it. */
public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** The stand-in's drawable has no frames, so the animation is over as soon as it starts. */
    public void startAnimation() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** Nothing runs between startAnimation and its end, so there is nothing to stop. */
    public void stopAnimation() {
    }
}
