// Stand-in for the monitor SDK's native socket hook: the native library counts the bytes read and
// written on the app's sockets; here TrafficHookInterceptor, put on the app's shared OkHttp client
// when the hook loads, feeds the count from OkHttp calls.
package com.bytedance.monitor.collector;

import com.bytedance.rpc2.client.OkHttp3Client;

import java.util.concurrent.atomic.AtomicLong;

public final class MonitorJni {
    private static final AtomicLong pending = new AtomicLong();

    static {
        OkHttp3Client.addOkHttpInterceptor(new TrafficHookInterceptor());
    }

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
