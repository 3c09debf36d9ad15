/*
 * Bridges a progress-listener callback into a suspending call: onProgress resumes the stored
 * continuation with the percent, boxed as a Float.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.bravador.components.base.api.ProgressListener;

public final class BatteryPercentCallback implements ProgressListener {
    final kotlinx.coroutines.CancellableContinuation<Float> continuation;

    public BatteryPercentCallback(kotlinx.coroutines.CancellableContinuation<? super Float> n) {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<Float>) n;
    }

    @Override
    public void onProgress(float percent) {
        // If the continuation was already cancelled, the value is dropped and BatteryErrorLogger
        // receives the cause.
        continuation.resume(Float.valueOf(percent), BatteryErrorLogger.INSTANCE);
    }
}
