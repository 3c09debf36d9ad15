// Stand-in for the crash SDK (npth): catches Java crashes (uncaught exceptions) and ANRs (a main
// looper that does not run a posted check in time), writes a JSON report per event under
// files/npth/reports and calls the registered callbacks. Native crashes need the native library
// and are not caught here.
package com.bytedance.crash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Npth {
    private static final String TAG = "npth";
    private static final List<Object[]> callbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean inited;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static AnrWatchdog anrWatchdog;
    /** How long the main looper may stay blocked before it counts as an ANR. */
    public static long anrTimeoutMs = 5000;

    private Npth() {
    }

    public static synchronized void init(Context context, ICommonParams params, boolean javaCrash,
                                         boolean nativeCrash, boolean anr) {
        if (inited) {
            return;
        }
        inited = true;
        CrashEnvironment.init(context, params);
        if (javaCrash) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(Npth::onUncaught);
        }
        if (anr) {
            anrWatchdog = new AnrWatchdog();
            anrWatchdog.start();
        }
    }

    public static boolean isInit() {
        return inited;
    }

    public static void registerCrashCallback(ICrashCallback callback, CrashType type) {
        callbacks.add(new Object[]{callback, type});
    }

    public static void unregisterCrashCallback(ICrashCallback callback, CrashType type) {
        for (Object[] entry : callbacks) {
            if (entry[0] == callback && entry[1] == type) {
                callbacks.remove(entry);
            }
        }
    }

    private static void onUncaught(Thread thread, Throwable e) {
        try {
            report(CrashType.JAVA, Log.getStackTraceString(e), thread);
        } finally {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, e);
            }
        }
    }

    /** Writes the report, then calls the callbacks registered for this type or for ALL. */
    static File report(CrashType type, String stack, Thread thread) {
        File file = null;
        try {
            JSONObject json = new JSONObject();
            json.put("crash_type", type.name());
            json.put("timestamp", System.currentTimeMillis());
            json.put("thread", thread != null ? thread.getName() : null);
            json.put("stack", stack);
            ICommonParams params = CrashEnvironment.getCommonParams();
            if (params != null) {
                JSONObject header = new JSONObject();
                try {
                    Map<String, Object> common = params.getCommonParams();
                    if (common != null) {
                        for (Map.Entry<String, Object> entry : common.entrySet()) {
                            header.put(entry.getKey(), entry.getValue());
                        }
                    }
                    header.put("device_id", params.getDeviceId());
                    header.put("user_id", params.getUserId());
                } catch (Throwable t) {
                    // The report is still written when the app's params cannot be read.
                    header.put("params_error", String.valueOf(t));
                }
                json.put("header", header);
            }
            file = new File(CrashEnvironment.getReportDir(),
                    type.name().toLowerCase() + "_" + System.currentTimeMillis() + ".json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            Log.e(TAG, "write report failed", t);
        }
        for (Object[] entry : callbacks) {
            if (entry[1] == type || entry[1] == CrashType.ALL) {
                try {
                    ((ICrashCallback) entry[0]).onCrash(type, stack, thread);
                } catch (Throwable t) {
                    Log.e(TAG, "callback failed", t);
                }
            }
        }
        return file;
    }

    /** Posts a tick to the main looper and checks after anrTimeoutMs that it ran; one report per block. */
    static final class AnrWatchdog extends Thread {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private volatile boolean ticked;

        AnrWatchdog() {
            super("npth-anr-watchdog");
            setDaemon(true);
        }

        /** Returns true when the main looper failed to run the tick in time (and reports it). */
        boolean checkOnce(long timeoutMs) throws InterruptedException {
            ticked = false;
            mainHandler.post(() -> ticked = true);
            Thread.sleep(timeoutMs);
            if (ticked) {
                return false;
            }
            Thread main = Looper.getMainLooper().getThread();
            StringBuilder sb = new StringBuilder("ANR: main looper blocked for ")
                    .append(timeoutMs).append(" ms\n");
            for (StackTraceElement element : main.getStackTrace()) {
                sb.append("\tat ").append(element).append('\n');
            }
            report(CrashType.ANR, sb.toString(), main);
            while (!ticked) {
                Thread.sleep(100);
            }
            return true;
        }

        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    checkOnce(anrTimeoutMs);
                }
            } catch (InterruptedException ignore) {
            }
        }
    }

}
