/*
 * Upload failure callback that logs the throwable under the capture tag and then sends two effects
 * in a fixed order.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final CaptureViewModel viewModel;

    @Override
    public Unit invoke(Throwable Throwable) {
        handleError(Throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ALog.e("VrLite.capture", it);
        // The popup effect goes first and carries a retry action, and the toast effect follows.
        // Both are sent for every failure.
        viewModel.sendEffect(new UploadFailurePopupProvider(viewModel));
        viewModel.sendEffect(UploadFailureToastProvider.INSTANCE);
    }

    UploadErrorHandler(CaptureViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

}
