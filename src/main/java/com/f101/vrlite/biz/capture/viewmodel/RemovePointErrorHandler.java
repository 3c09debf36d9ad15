/*
 * Error callback for point removal. It logs the throwable under the capture tag and has
 * CaptureViewModel dispatch a fixed point-removal failure message.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemovePointErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final CaptureViewModel viewModel;

    @Override
    public Unit invoke(Throwable Throwable) {
        handleError(Throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable it) {
        // A null argument fails this Kotlin null check before logging or dispatch happen.
        Intrinsics.checkNotNullParameter(it, "it");
        ALog.e("VrLite.capture", it);
        CaptureViewModel.dispatchMessage(viewModel, "移除点位失败");
    }

    RemovePointErrorHandler(CaptureViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

}
