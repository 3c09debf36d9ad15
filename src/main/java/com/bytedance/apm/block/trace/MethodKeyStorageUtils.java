/*
 * Records method keys reported while tracing, skips keys already persisted, and stores new ones in
 * batches through SPUtils as one comma-separated string. saveMethodKey fills a batch set. When a
 * key arrives with the batch full, the batch goes three ways: into the calling thread's seen set,
 * into a shared text buffer that writeHashSet2SP flushes to preferences once it is long enough,
 * and, via the main looper, into the set getMethodKey returns.
 */
package com.bytedance.apm.block.trace;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.trace.config.TraceConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MethodKeyStorageUtils {
    /**
     * Static, so it is shared by every caller; keys appended here but not yet flushed exist only
     * in memory.
     */
    private static StringBuilder cache = new StringBuilder();
    Set<Integer> result = getMethodKeysFromSP();
    /**
     * Updated on the calling thread as soon as a batch flushes, so duplicate keys are rejected
     * before the main-thread copy in result catches up.
     */
    private Set<Integer> dataInSubThread = getMethodKeysFromSP();
    private Set<Integer> helper = new HashSet<>();
    private int threshold = 30;
    private final String SPLIT_CHARACTER = ",";
    /**
     * 30 * 15 = 450 characters of buffered text before a flush to preferences.
     */
    private final int cacheSize = threshold * 15;
    private Handler handler = new Handler(Looper.getMainLooper());

    private static class Holder {
        private static final MethodKeyStorageUtils INSTANCE = new MethodKeyStorageUtils();
    }

    public static MethodKeyStorageUtils getInstance() {
        return Holder.INSTANCE;
    }

    private Set<Integer> getMethodKeysFromSP() {
        Set<Integer> keys = new HashSet<>();
        String result = SPUtils.getString();
        if (result == null) {
            return keys;
        }
        String[] str = result.split(SPLIT_CHARACTER);
        try {
            // A value that fails to parse ends the loop through the catch; keys parsed before it
            // are kept.
            for (String s : str) {
                keys.add(Integer.valueOf(s));
            }
        } catch (Exception ignored) {
        }
        return keys;
    }

    public Set<Integer> getMethodKey() {
        return result;
    }

    public void saveMethodKey(int key) {
        if (!TraceConfig.enabled) {
            return;
        }
        if (dataInSubThread.contains(key)) {
            return;
        }

        // Because of <=, keys are added while the size is 0 through 30, so a batch holds 31 keys
        // and the 32nd distinct key triggers the flush.
        if (helper.size() <= threshold) {
            helper.add(key);
        } else {
            dataInSubThread.addAll(helper);
            writeHashSet2SP(helper);

            // Copied because helper is cleared before the posted task runs on the main thread.
            final Set<Integer> set = new HashSet<>(helper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    result.addAll(set);
                }
            });
            helper.clear();
            // The key that found the batch full starts the next batch.
            helper.add(key);
        }
    }

    public void writeHashSet2SP(Set<Integer> methodKeys) {
        Iterator<Integer> iterator = methodKeys.iterator();
        while (iterator.hasNext()) {
            cache.append(iterator.next()).append(SPLIT_CHARACTER);
        }
        // The buffer is written out only after it grows past the limit, so smaller batches
        // accumulate across calls.
        if (cache.length() > cacheSize) {
            SPUtils.appendString2SP(cache.toString());
            cache.setLength(0);
        }
    }
}
