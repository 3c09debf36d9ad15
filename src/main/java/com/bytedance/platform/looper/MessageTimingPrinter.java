/*
 * Receives the looper's message-logging lines and, for each dispatch and finish pair, adds the
 * thread CPU time and wall time between them to the thread's ThreadDispatchStats, creating that
 * entry on first use.
 */
package com.bytedance.platform.looper;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Printer;

final class MessageTimingPrinter implements Printer {

    final HandlerThread thread;
    /**
     * Timestamps in milliseconds of the current message's start and end.
     */
    long dispatchCpuTime;
    long finishCpuTime;
    long dispatchWallTime;
    long finishWallTime;


    MessageTimingPrinter(HandlerThread ht) {
        this.thread = ht;
    }

    @Override
    public void println(String s) {
        // Matches the prefixes Looper prints before and after each message; other lines are
        // ignored.
        if (s.startsWith(">>>>> Dispatching")) {
            dispatchCpuTime = SystemClock.currentThreadTimeMillis();
            dispatchWallTime = SystemClock.elapsedRealtime();
        }
        else if (s.startsWith("<<<<< Finished")) {
            finishCpuTime = SystemClock.currentThreadTimeMillis();
            finishWallTime = SystemClock.elapsedRealtime();

            String tname = thread.getName();
            ThreadDispatchStats threadDispatchStats = LooperMonitor.threadStats.get(tname);
            if (threadDispatchStats == null) {
                threadDispatchStats = new ThreadDispatchStats(tname);
                LooperMonitor.threadStats.put(tname, threadDispatchStats);
            }
            // Example: a dispatch at 100 ms CPU and 5000 ms wall that finishes at 104 and 5012
            // adds 1 to count, 4 to cpuTime and 12 to wallTime.
            threadDispatchStats.count++;
            threadDispatchStats.cpuTime += finishCpuTime - dispatchCpuTime;
            threadDispatchStats.wallTime += finishWallTime - dispatchWallTime;

        }
    }
}
