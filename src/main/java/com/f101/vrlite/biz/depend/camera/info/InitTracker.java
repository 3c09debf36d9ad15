/*
 * Holds, in volatile fields read by the connect report, whether a camera connection ran
 * initialization, when it started and ended, and whether it succeeded or failed with which code
 * and message.
 */
package com.f101.vrlite.biz.depend.camera.info;

import android.os.SystemClock;

import com.f101.vrlite.biz.depend.camera.util.StringUtils;

public final class InitTracker {

    private volatile long startTime;
    private volatile long endTime;
    private volatile boolean hasInit;
    private volatile boolean initSuccess;
    private volatile int failCode;
    private volatile String failMsg = "unknown";

    public final void recordFailure(int code, String message) {
        this.startTime = SystemClock.elapsedRealtime();
        this.initSuccess = false;
        this.failCode = code;
        this.failMsg = StringUtils.orUnknown(message);
    }

    public final boolean getInitSuccess() {
        return this.initSuccess;
    }

    public final int getFailCode() {
        return this.failCode;
    }

    public final String getFailMsg() {
        return this.failMsg;
    }

    /**
     * Returns the time of the last markInitSuccess or recordFailure minus the time of markInit, in
     * elapsedRealtime milliseconds; for example, markInit at 1000 and success at 1350 gives 350,
     * and it is 0 when markInit was never called.
     */
    public final long getInitDuration() {
        return this.hasInit ? (this.startTime - this.endTime) : 0L;
    }

    public final boolean getHasInit() {
        return this.hasInit;
    }

    public final void markInit() {
        this.hasInit = true;
        this.endTime = SystemClock.elapsedRealtime();
    }

    public final void markInitSuccess() {
        this.startTime = SystemClock.elapsedRealtime();
        this.initSuccess = true;
    }
}
