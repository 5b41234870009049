/*
 * Draws circles that grow and fade out from the centre. start runs creator, which records a start
 * time in circles, invalidates the view and reposts itself every speed ms. onDraw drops circles
 * older than duration, draws the rest and keeps requesting frames while any remain. stop only
 * removes the pending creator, so circles already in the list play out to the end.
 */
package com.alritec.module_base.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaking waves: while started, a new circle leaves the centre every speed ms and spreads from
 * the initial radius to the view's edge over duration ms, fading out. stop lets the circles in
 * flight finish.
 */
public class SoundWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Start times of the circles in flight. */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * This flag guards start, so a second call does not start a second creator loop that would
     * double the rate of new circles.
     */
    private boolean running;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            circles.add(SystemClock.uptimeMillis());
            invalidate();
            // Reposting itself makes this a loop that runs until stop removes it.
            postDelayed(this, speed);
        }
    };

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void start() {
        if (!running) {
            running = true;
            creator.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(creator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles grow to half the smaller side, so in a 200×100 view they stop at radius 50.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Expired circles are dropped before drawing, which keeps the list from growing. With
        // duration 2000 and speed 500, about four circles are drawn at once.
        circles.removeIf(start -> now - start >= duration);
        for (long start : circles) {
            // This is the fraction of the circle's life that has passed, from 0 to just under 1.
            // At 1000 ms into a 2000 ms circle with the linear interpolator it is 0.5, so alpha
            // becomes 127 and the radius is halfway from initialRadius to maxRadius.
            float value = interpolator.getInterpolation((now - start) / (float) duration);
            paint.setAlpha((int) (255 * (1 - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        // New frames are requested only while circles exist, so after stop the animation ends once
        // the last circle expires.
        if (!circles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
