// Stand-in for the looper monitor SDK's per-thread totals: messages dispatched, CPU and wall time (ms).
package com.bytedance.platform.looper;

public class ThreadDispatchStats {
    public final String threadName;
    public long count;
    public long cpuTime;
    public long wallTime;

    public ThreadDispatchStats(String threadName) {
        this.threadName = threadName;
    }

    public static ThreadDispatchStats get(String threadName) {
        return LooperMonitor.threadStats.get(threadName);
    }

    @Override
    public String toString() {
        return threadName + "{count=" + count + ", cpu=" + cpuTime + ", wall=" + wallTime + "}";
    }
}
