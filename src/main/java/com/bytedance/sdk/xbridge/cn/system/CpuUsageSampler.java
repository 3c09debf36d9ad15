/*
 * Samples CPU usage as a Kotlin no-argument function: invoke runs one blocking sample and hands a
 * Float to the callback. The process and total CPU times come from static accessors on
 * GetDeviceStatsMethod, and the computed ratio is stored back on that monitor before being
 * reported. Every path through sample calls the callback exactly once and then returns.
 */
package com.bytedance.sdk.xbridge.cn.system;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CpuUsageSampler extends Lambda implements Function0 {

    /**
     * Source of both CPU counters and the place where the computed ratio is stored.
     */
    final GetDeviceStatsMethod monitor;

    final Function1 callback;

    CpuUsageSampler(GetDeviceStatsMethod monitor, Function1 callback) {
        super(0);
        this.monitor = monitor;
        this.callback = callback;
    }

    // Reads the CPU counters twice, 360 ms apart, and reports their ratio; -1 when a reading is unavailable
    public final void sample() {
        long firstA = GetDeviceStatsMethod.getProcessCpuTime(this.monitor);
        long firstB = -1L;
        float cpuUsage = -1.0f;
        // A reading of -1 means the counter was unavailable, so the call stops before the wait.
        if (firstA == firstB) {
            this.callback.invoke(cpuUsage);
            return;
        }
        long firstB2 = GetDeviceStatsMethod.getTotalCpuTime(this.monitor);
        if (firstB2 == firstB) {
            this.callback.invoke(cpuUsage);
            return;
        }
        try {
            // Blocks the calling thread for the full 360 ms.
            Thread.sleep(360L);
        } catch (Throwable ignored) {
            // an interrupted wait still takes the second reading
        }
        long secondA = GetDeviceStatsMethod.getProcessCpuTime(this.monitor);
        long secondA2 = -1L;
        if (secondA == secondA2) {
            this.callback.invoke(cpuUsage);
            return;
        }
        long secondB = GetDeviceStatsMethod.getTotalCpuTime(this.monitor);
        if (secondB == secondA2) {
            this.callback.invoke(cpuUsage);
            return;
        }
        // For example, a process delta of 90 over a total delta of 900 stores 0.1; a total delta
        // of zero or less would divide by zero or give no meaningful ratio, so -1 is sent instead.
        if ((secondB - firstB2) > 0) {
            GetDeviceStatsMethod.setCpuUsage(this.monitor, ((float) (secondA - firstA)) / ((float) (secondB - firstB2)));
            // The value is read back from the monitor, so the callback receives exactly what was
            // just stored.
            this.callback.invoke(Float.valueOf(GetDeviceStatsMethod.getCpuUsage(this.monitor)));
            return;
        }
        this.callback.invoke(cpuUsage);
    }

    @Override
    public Object invoke() {
        sample();
        return Unit.INSTANCE;
    }
}
