/*
 * Reacts to each upload result that a flow emits for the capture view model.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class UploadResultCollector implements FlowCollector {
    final CaptureViewModel captureViewModel;

    UploadResultCollector(CaptureViewModel captureViewModel) {
        this.captureViewModel = captureViewModel;
    }

    public final Object handleUploadResult(UploadItem uploadResult, Continuation<? super Unit> continuation) {
        // SUCCESS sends a success toast effect and then an action that navigates home. FAILED
        // passes the result to dispatchUploadFailure, and any other state is ignored. A null state
        // makes this enum switch throw NullPointerException.
        switch (uploadResult.getUploadState()) {
            case SUCCESS:
                this.captureViewModel.sendEffect(UploadSuccessToastProvider.INSTANCE);
                this.captureViewModel.sendAction(UploadSuccessDialogProvider.INSTANCE);
                break;
            case FAILED:
                CaptureViewModel.dispatchUploadFailure(this.captureViewModel, uploadResult);
                break;
            default:
                break;
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.handleUploadResult((UploadItem) value, continuation);
    }
}
