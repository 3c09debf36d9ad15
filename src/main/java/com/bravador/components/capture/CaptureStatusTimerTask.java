/*
 * Polls the capture status on each timer tick and turns the answer into a single listener call,
 * cancelling the timer at that point. A success hands the returned data to onSuccess. Error code
 * 4000 fails at once with that code and message. An in-progress answer, or any other failure, only
 * counts an attempt, and once the shared counter reaches its limit the task fails with code 3200.
 * The timer, counter, status function and listener are supplied by the caller and shared across
 * ticks.
 */
package com.bravador.components.capture;

import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.result.OSCReqResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

public final class CaptureStatusTimerTask extends TimerTask {
    private final Timer checkStatusTimer;
    private final CaptureCounter counter;
    private final Function0<OSCReqResult<String>> captureStatusChecker;
    private final CaptureListener listener;

    public CaptureStatusTimerTask(Timer checkStatusTimer, CaptureCounter counter, Function0<OSCReqResult<String>> captureStatusChecker, CaptureListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(checkStatusTimer, "checkStatusTimer");
        Intrinsics.checkParameterIsNotNull(counter, "counter");
        Intrinsics.checkParameterIsNotNull(captureStatusChecker, "captureStatusChecker");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.checkStatusTimer = checkStatusTimer;
        this.counter = counter;
        this.captureStatusChecker = captureStatusChecker;
        this.listener = listener;
    }

    public void run() {
        OSCReqResult result = this.captureStatusChecker.invoke();
        PanoramaLog.debug("TakePhoto", "checkCaptureStatus, result:$" + result.isSuccess());
        if (result.isSuccess()) {
            // Cancelling first stops any later tick, so no further listener call follows from this
            // timer.
            this.checkStatusTimer.cancel();
            CaptureListener target = this.listener;
            Object data = result.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }

            target.onSuccess((String) data);
        } else if (result.isInProgress()) {
            // Below the limit the tick ends quietly and the timer fires again.
            if (!this.counter.incrementAndCheck()) {
                return;
            }

            this.checkStatusTimer.cancel();
            this.listener.onFailure(3200, "CaptureStatusCheckTimeout");
        } else if (result.getErrCode() == 4000) {
            this.checkStatusTimer.cancel();
            this.listener.onFailure(4000, result.getErrMsg());
        } else {
            // Other failures consume attempts from the same counter as in-progress answers, so
            // both kinds together use up one limit.
            if (!this.counter.incrementAndCheck()) {
                return;
            }

            this.checkStatusTimer.cancel();
            this.listener.onFailure(3200, "CaptureStatusCheckTimeout");
        }

    }
}
