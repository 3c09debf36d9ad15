/*
 * Retry callback stored in the upload-failure popup. Invoking it calls CaptureViewModel.upload
 * again for the same view model.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryUploadAction extends Lambda<Unit> implements Function0<Unit> {
    final CaptureViewModel viewModel;

    @Override
    public Unit invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        CaptureViewModel.upload(viewModel);
    }

    RetryUploadAction(CaptureViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

}
