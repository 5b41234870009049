/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Deletes everything in the app's cache folder, where the WebView keeps its HTTP cache. */
    public static void clearDiskCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
