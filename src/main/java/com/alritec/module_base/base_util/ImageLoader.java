/*
 * Each load tags the view with its URL and clears it, then calls loadBitmap. loadBitmap answers
 * from a 16 MB in-memory cache, or downloads on one of two worker threads and posts the bitmap to
 * the main thread. The view is updated only if its tag still equals that URL, so a recycled row
 * that has moved on ignores a late result. loadResource clears the tag for the same reason.
 */
package com.alritec.module_base.base_util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images from URLs into ImageViews: fetched off the main thread, kept in a memory cache,
 * set only if the view still asks for that URL. Avatars are drawn round, covers with rounded
 * corners.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * The limit is in bytes because sizeOf counts each bitmap's bytes: a 256×256 bitmap at 4 bytes
     * per pixel counts 262,144.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * At most two downloads run at once; further ones wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
        load(view, url, 0);
    }

    public void loadAvatar(ImageView view, String url) {
        load(view, url, -1);
    }

    public void loadRoomCover(ImageView view, String url) {
        // Cover corners are 8 dp, for example 24 px at density 3.
        load(view, url, DensityUtils.dp2px(8));
    }

    /** Rounded corners of the given radius in pixels. */
    public void loadRounded(ImageView view, String url, int radius) {
        load(view, url, radius);
    }

    public void loadResource(ImageView view, int resId) {
        view.setTag(null);
        view.setImageResource(resId);
    }

    public void clearCache() {
        cache.evictAll();
    }

    /** radius 0: as it is; -1: a circle; else rounded corners. */
    private void load(ImageView view, String url, int radius) {
        view.setTag(url);
        // Clearing first means an empty URL or a failed download leaves the view blank instead of
        // showing the previous image.
        view.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadBitmap(url, bitmap -> {
            if (url.equals(view.getTag())) {
                show(view, bitmap, radius);
            }
        });
    }

    /** Hands the image at url to the callback on the main thread, from the cache or once fetched. */
    public void loadBitmap(String url, BitmapCallback callback) {
        Bitmap cached = cache.get(url);
        // A cache hit calls back at once on the calling thread, before this method returns.
        if (cached != null) {
            callback.onBitmap(cached);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = fetch(url);
            // A failed fetch stores nothing and never calls back.
            if (bitmap != null) {
                cache.put(url, bitmap);
                main.post(() -> callback.onBitmap(bitmap));
            }
        });
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    private Bitmap fetch(String url) {
        // try-with-resources closes the response, and any exception, including one from a
        // malformed URL, yields null.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            // decodeByteArray returns null for bytes it cannot decode, which loadBitmap treats as
            // a failure.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(ImageView view, Bitmap bitmap, int radius) {
        if (radius == 0) {
            view.setImageBitmap(bitmap);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
        if (radius < 0) {
            drawable.setCircular(true);
        } else {
            drawable.setCornerRadius(radius);
        }
        view.setImageDrawable(drawable);
    }
}
