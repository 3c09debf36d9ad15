package com.bytedance.news.common.settings.api.exposed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote settings SDK: records which settings keys were read, and reports a read
 * of a key put on the watch list.
 */
public final class ExposedManager {
    private static volatile ExposedManager instance;
    private static final Set<String> watched = ConcurrentHashMap.newKeySet();
    private static final long createdAt = SystemClock.uptimeMillis();
    private final Set<String> exposed = ConcurrentHashMap.newKeySet();

    private ExposedManager() {
    }

    public static ExposedManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposedManager.class) {
                if (instance == null) {
                    instance = new ExposedManager();
                }
            }
        }
        return instance;
    }

    public void markExposed(String key) {
        exposed.add(key);
    }

    public boolean isExposed(String key) {
        return exposed.contains(key);
    }

    public static void watch(String key) {
        watched.add(key);
    }

    public static boolean isWatched(String key) {
        return watched.contains(key);
    }

    /** Milliseconds since the SDK was loaded. */
    public static long getTimeSinceStart() {
        return SystemClock.uptimeMillis() - createdAt;
    }

    /** Whether app settings of all classes share one store; this build keeps one store a class. */
    public static boolean isUseOneSpForAppSettings() {
        return false;
    }
}
