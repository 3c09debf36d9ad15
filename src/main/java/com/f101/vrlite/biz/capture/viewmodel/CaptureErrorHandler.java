/*
 * Handles a failure passed to a one-argument callback: the throwable is logged under the capture
 * tag, then the owning CaptureViewModel shows a message that unlocking the point failed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CaptureErrorHandler extends Lambda implements Function1 {
    final CaptureViewModel captureViewModel;

    CaptureErrorHandler(CaptureViewModel captureViewModel) {
        super(1);
        this.captureViewModel = captureViewModel;
    }

    @Override
    public Object invoke(Object error) {
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    /**
     * checkNotNullParameter throws on a null throwable before anything is logged. Because the log
     * call comes first, the error is recorded even if dispatchMessage then throws.
     */
    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ALog.e("VrLite.capture", it);
        CaptureViewModel.dispatchMessage(this.captureViewModel, "解锁点位失败");
    }
}
