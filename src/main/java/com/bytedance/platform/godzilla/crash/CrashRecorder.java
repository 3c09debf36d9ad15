/*
 * Process-wide singleton that CrashHandler calls once for each interceptor it asks, appending a
 * record of the interceptor's class, the thread name, the outcome and the exception's class.
 */
package com.bytedance.platform.godzilla.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashRecorder {

    private static CrashRecorder instance;

    static {
        instance = new CrashRecorder();
    }

    /**
     * Append-only and grows without bound; it has no lock of its own, and CrashHandler's calls
     * arrive while it holds its interceptor-list lock.
     */
    private List<CrashRecord> records = new ArrayList<>();

    public static CrashRecorder getInstance() {
        return instance;
    }

    public void recordCrash(Thread t, Throwable e, CrashInterceptor interceptor, boolean handled) {
        // Any failure, such as a null thread or interceptor, is swallowed so that recording never
        // disturbs crash handling.
        try {
            CrashRecord record = new CrashRecord(
                    interceptor.getClass().getSimpleName(),
                    t.getName(),
                    handled,
                    e.getClass().getSimpleName());
            records.add(record);
        } catch (Throwable ignore) {
        }
    }

    public static class CrashRecord {
        private String pluginName;
        private String threadName;
        /**
         * True when the interceptor accepted the crash.
         */
        private boolean result;
        private String exception;

        public CrashRecord(String pluginName, String threadName, boolean result, String exception) {
            this.pluginName = pluginName;
            this.threadName = threadName;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public String toString() {
            // The printed keys use Data and m-prefixed names, not the field names.
            return "Data{" +
                    "mPluginName='" + pluginName + '\'' +
                    ", mThreadName='" + threadName + '\'' +
                    ", mResult=" + result +
                    ", mException='" + exception + '\'' +
                    '}';
        }
    }
}
