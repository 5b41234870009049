/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/** Downloads animations. */
public class SVGAParser {

    public SVGAParser(Context context) {
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Given the animation's audio files, to play along; this stand-in finds none. */
    public interface PlayCallback {

        void onPlay(List<File> file);
    }

    /**
     * Downloads url on a background thread, then on the main thread hands the animation to
     * callback.onComplete, or calls callback.onError if the download failed. playCallback may be
     * null.
     */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                in.readAllBytes();
            } catch (IOException e) {
                mainHandler.post(callback::onError);
                return;
            }
            SVGAVideoEntity videoItem = new SVGAVideoEntity();
            mainHandler.post(() -> {
                if (playCallback != null) {
                    playCallback.onPlay(Collections.emptyList());
                }
                callback.onComplete(videoItem);
            });
        }).start();
    }
}
