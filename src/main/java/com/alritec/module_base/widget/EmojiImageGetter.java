package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.alritec.module_base.base_util.ImageLoader;

/**
 * Gives an HTML text's <img> a square of the given size in pixels, empty until the image at its
 * URL has downloaded; then the image fills it and the text view redraws.
 */
public class EmojiImageGetter {
    private final TextView textView;
    private final Context context;
    private final int size;

    public EmojiImageGetter(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable loadDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, size, size);
        ImageLoader.getInstance().loadBitmap(source, bitmap -> {
            BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
            image.setBounds(0, 0, size, size);
            drawable.addLevel(1, 1, image);
            drawable.setLevel(1);
            textView.invalidate();
        });
        return drawable;
    }
}
