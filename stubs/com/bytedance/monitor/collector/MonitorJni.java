// Stand-in for the monitor SDK's native socket hook: the native library counts the bytes read and
// written on the app's sockets; here TrafficHookInterceptor feeds the count from OkHttp calls.
package com.bytedance.monitor.collector;

import java.util.concurrent.atomic.AtomicLong;

public final class MonitorJni {
    private static final AtomicLong pending = new AtomicLong();

    private MonitorJni() {
    }

    public static void onSocketTraffic(long bytes) {
        if (bytes > 0) {
            pending.addAndGet(bytes);
        }
    }

    /** Bytes since the previous fetch; reset clears the count it returns. */
    public static long fetchTrafficStats(boolean reset) {
        return reset ? pending.getAndSet(0) : pending.get();
    }
}
