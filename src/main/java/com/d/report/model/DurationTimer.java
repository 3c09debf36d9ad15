/*
 * Measures one interval with SystemClock.elapsedRealtime: start records the time and clears
 * earlier results, and stop computes the difference. Both are synchronized so a racing start and
 * stop cannot interleave, while the getters read volatile fields.
 */
package com.d.report.model;

import android.os.SystemClock;

import com.d.report.agent.ReportLog;

public final class DurationTimer {
    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final synchronized void start() {
        this.startTime = SystemClock.elapsedRealtime();
        this.duration = 0L;
        this.endTime = 0L;
        this.calculating = true;
    }

    /**
     * Without a preceding start, or on a second stop, calculating is false, so duration stays 0
     * and a warning is logged. Normally, a start at 1000 ms and a stop at 1450 ms give 450.
     */
    public final synchronized void stop() {
        long elapsed = 0L;
        this.endTime = SystemClock.elapsedRealtime();
        if (this.calculating) {
            elapsed = this.endTime - this.startTime;
        } else {
            ReportLog log = ReportLog.INSTANCE;
            String message = "duration calculate has wrong, startTime should greater than 0, you should call start at first";
            log.warn(message);
        }

        this.duration = elapsed;
        this.calculating = false;
    }

    public final long getDuration() {
        return this.duration;
    }


    private volatile long startTime;

    private volatile long endTime;

    private volatile boolean calculating;

    private volatile long duration;
}
