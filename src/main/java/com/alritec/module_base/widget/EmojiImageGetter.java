package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives an HTML text's <img> a square of the given size in pixels, empty until the image at its
 * URL has downloaded; then the image fills it and the text view redraws.
 */
public class EmojiImageGetter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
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
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = fetch(source);
            if (bitmap == null) {
                return;
            }
            main.post(() -> {
                BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
                image.setBounds(0, 0, size, size);
                drawable.addLevel(1, 1, image);
                drawable.setLevel(1);
                textView.invalidate();
            });
        }).start();
        return drawable;
    }

    private static Bitmap fetch(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
