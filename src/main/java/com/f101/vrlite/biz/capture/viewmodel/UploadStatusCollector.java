/*
 * Forwards each upload status that a flow emits into the capture state.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class UploadStatusCollector implements FlowCollector {
    final CaptureViewModel captureViewModel;

    UploadStatusCollector(CaptureViewModel captureViewModel) {
        this.captureViewModel = captureViewModel;
    }

    /**
     * Every emission, repeated values included, leads to one setState with an UploadStatusReducer
     * bound to that status. Nothing is filtered out here.
     */
    public final Object handleUploadStatus(SpaceWorkStatus uploadStatus, Continuation<? super Unit> continuation) {
        this.captureViewModel.setState(new UploadStatusReducer(uploadStatus));
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.handleUploadStatus((SpaceWorkStatus) value, continuation);
    }
}
