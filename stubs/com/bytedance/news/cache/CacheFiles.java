// Stands for the preload cache SDK's cache location (no registry serves it).
package com.bytedance.news.cache;

import android.content.Context;

import java.io.File;

final class CacheFiles {
    private CacheFiles() {
    }

    /** Null when the app has no cache directory. */
    static File getCacheDirectory(Context context) {
        File base = context.getCacheDir();
        if (base == null) {
            return null;
        }
        File dir = new File(base, "tt_preload_cache");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    static long getMaxCacheSize() {
        return 50L * 1024 * 1024;
    }
}
