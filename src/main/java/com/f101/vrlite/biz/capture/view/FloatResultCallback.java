/*
 * Bridges a ProgressListener callback into a suspended coroutine by resuming its continuation with
 * the reported value as a boxed Float.
 */
package com.f101.vrlite.biz.capture.view;

import com.bravador.components.base.api.ProgressListener;

import kotlinx.coroutines.CancellableContinuation;

public final class FloatResultCallback implements ProgressListener {
    final CancellableContinuation continuation;

    FloatResultCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onProgress(float progress) {
        // kotlinx.coroutines accepts one resume per continuation. The second argument is the
        // cancellation handler it calls when the value cannot be delivered because the coroutine
        // was cancelled.
        continuation.resume(Float.valueOf(progress), BatteryPercentErrorLogger.INSTANCE);
    }
}
