/*
 * Attaches a MessageTimingPrinter to a HandlerThread's looper so each message it dispatches is
 * timed; the totals collect in threadStats, keyed by thread name.
 */
package com.bytedance.platform.looper;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class LooperMonitor {

    private static List<ThreadPoolExecutor> executors = new ArrayList<>();
    private static List<HandlerThread> handlerThreads = new ArrayList<>();
    /**
     * Concurrent because each monitored thread's printer writes to it from its own thread.
     */
    static Map<String, ThreadDispatchStats> threadStats = new ConcurrentHashMap<>();

    private static Map<ThreadPoolExecutor, Object> executorTags = new ConcurrentHashMap<>();

    private static boolean hooked = false;

    private static boolean enabled = true;

    public static void monitorLooper(HandlerThread handlerThread) {
        if (!enabled) {
            return;
        }
        // Registering a thread again does nothing. getLooper() returns null when the thread is not
        // alive; such a thread is not recorded, so a later call can retry it.
        if (!handlerThreads.contains(handlerThread)) {
            if (handlerThread.getLooper() == null) {
                return;
            }
            handlerThreads.add(handlerThread);
            MessageTimingPrinter timingPrinter = new MessageTimingPrinter(handlerThread);
            // This replaces any message-logging printer the looper already had.
            handlerThread.getLooper().setMessageLogging(timingPrinter);
        }
    }

}
