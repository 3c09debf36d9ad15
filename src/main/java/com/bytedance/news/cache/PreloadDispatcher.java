/*
 * Holds static shared state: a key set guarded by locking on itself, a listener list and a
 * concurrent map. dispatchEvent calls each listener's onPreload on the caller's thread, in list
 * order.
 */
package com.bytedance.news.cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadDispatcher {
    private static final Set<String> registeredKeys = new HashSet<>();
    private static final List<PreloadListener> listeners = new ArrayList<>();
    private static Map<String, Object> pendingRecords = new ConcurrentHashMap<>();


    static void dispatchEvent(PreloadEvent event) {
        for (PreloadListener listener : listeners) {
            listener.onPreload(event);
        }
    }

    public static void registerKey(String key) {
        synchronized (registeredKeys) {
            registeredKeys.add(key);
        }
    }

    public interface PreloadListener {
        void onPreload(PreloadEvent event);
    }
}
