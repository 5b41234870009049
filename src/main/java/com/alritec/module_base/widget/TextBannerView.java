/*
 * setData rebuilds the children as one single-line white TextView per HTML line, then sets the
 * slide animations and a 3000 ms interval. slide builds translations measured in the view's own
 * size.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** One line at a time of a list of HTML lines, the next sliding in every few seconds. */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** vertical: the lines slide in from below; otherwise from the right. */
    public void setData(List<String> lines, boolean vertical) {
        // Stopping and clearing first lets setData be called again without the old lines or timer
        // going on.
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setSingleLine();
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(Color.WHITE);
            text.setText(Html.fromHtml(line));
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The new line moves from 1 to 0 of its size while the old one moves from 0 to -1, so the
        // old line leaves upward or leftward.
        setInAnimation(slide(vertical, 1f, 0f));
        setOutAnimation(slide(vertical, 0f, -1f));
        setFlipInterval(3000);
        // With one line, or none, the banner stays still.
        if (lines.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(boolean vertical, float from, float to) {
        int self = Animation.RELATIVE_TO_SELF;
        Animation animation = vertical
                ? new TranslateAnimation(self, 0f, self, 0f, self, from, self, to)
                : new TranslateAnimation(self, from, self, to, self, 0f, self, 0f);
        animation.setDuration(500);
        return animation;
    }
}
