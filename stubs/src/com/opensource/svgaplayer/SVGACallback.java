/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

/** Told how an SVGAImageView's animation goes. */
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
