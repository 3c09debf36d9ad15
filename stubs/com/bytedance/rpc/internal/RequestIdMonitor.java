/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.internal;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out ids from min to max, then starts again at min. */
public final class RequestIdMonitor {
    private final int mMin;
    private final int mMax;
    private final AtomicInteger mNext;

    public RequestIdMonitor(int min, int max) {
        mMin = min;
        mMax = max;
        mNext = new AtomicInteger(min);
    }

    public int generateRingId() {
        while (true) {
            int current = mNext.get();
            int next = current >= mMax ? mMin : current + 1;
            if (mNext.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}
