/*
 * Holds one step's timer and finished flag. reset and finish are the only writers and both are
 * synchronized. Scene reads the start and end times to decide whether the step counts toward the
 * steps-only duration.
 */
package com.d.report.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A timed step. Identity is name plus detail, and the timer holds the start and end times. Scene
 * treats a start time of 0 as not started.
 */
public final class Step {
    /**
     * Volatile so that isFinished sees the latest value without taking the step's monitor.
     */
    private volatile boolean finished;
    private final String name;
    private final String detail;
    private final DurationTimer timer;

    public final boolean isFinished() {
        return this.finished;
    }

    public final long getStartTime() {
        return this.timer.getStartTime();
    }

    public final long getEndTime() {
        return this.timer.getEndTime();
    }

    /**
     * Clears the finished flag and starts the timer under one lock, so a restarted step is never
     * seen as finished with a new start time.
     */
    public final synchronized void reset() {
        this.finished = false;
        this.timer.start();
    }

    /**
     * Shares the monitor that finishStepInternal locks for its finished check.
     */
    public final synchronized void finish() {
        this.finished = true;
        this.timer.stop();
    }

    public final long getDuration() {
        return this.timer.getDuration();
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Equality and hash cover only name and detail, so two runs of the same step are equal
     * whatever their timings.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Step && Intrinsics.areEqual(this.name, ((Step)o).name) && Intrinsics.areEqual(this.detail, ((Step)o).detail);
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        result = result * 31 + (this.detail != null ? this.detail.hashCode() : 0);
        return result;
    }

    public Step(String name, String detail) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.detail = detail;
        this.timer = new DurationTimer();
    }

    @Override
    public String toString() {
        return "Step(" + this.name + ", " + this.detail + ")";
    }
}
