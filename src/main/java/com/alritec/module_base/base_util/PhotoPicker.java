package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Lets the user pick an image through the system and hands back a local file of it. */
public class PhotoPicker {
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    public interface OnPhotoPickedListener {
        void onPicked(String path);
    }

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the system for an image (ACTION_GET_CONTENT); the picked one is copied into the cache
     * dir and its path handed to the listener. Backing out, or an unreadable pick, does nothing.
     */
    public void pickPhoto(Activity activity, OnPhotoPickedListener listener) {
        ((ComponentActivity) activity).getActivityResultRegistry()
                .register("photo_picker", new ActivityResultContracts.GetContent(), uri -> {
                    if (uri != null) {
                        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis());
                        try {
                            copy(activity, uri, file);
                            listener.onPicked(file.getPath());
                        } catch (IOException e) {
                            file.delete();
                        }
                    }
                })
                .launch("image/*");
    }

    private static void copy(Context context, Uri uri, File file) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
