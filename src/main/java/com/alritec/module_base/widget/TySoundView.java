/*
 * Plays a voice clip when the view is tapped. Each tap releases any current MediaPlayer and builds
 * a new one for path, which starts once asynchronous preparation ends. Detaching the view releases
 * the player, so playback stops along with the view.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;

/** A voice bubble: shows the recording's length as "Ns" and plays it when tapped. */
public class TySoundView extends AppCompatTextView {
    private String path;
    private MediaPlayer player;

    public TySoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> play());
    }

    /** A local file or a URL. */
    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int sec) {
        setText(sec + "s");
    }

    private void play() {
        // Releasing first means a second tap restarts the clip from the beginning instead of
        // playing two copies at once.
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepareAsync keeps the main thread free, and start runs from the prepared callback.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            // If the data source cannot be set, no player is left behind.
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
