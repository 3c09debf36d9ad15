/*
 * Retries an upload by calling upload on the held CaptureViewModel. UploadItemFailurePopupProvider
 * attaches this action to the popup's re-upload button.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadItemRetryAction extends Lambda implements Function0 {
    final CaptureViewModel captureViewModel;

    UploadItemRetryAction(CaptureViewModel captureViewModel) {
        super(0);
        this.captureViewModel = captureViewModel;
    }

    public final void retryUpload() {
        CaptureViewModel.upload(this.captureViewModel);
    }

    @Override
    public Object invoke() {
        this.retryUpload();
        return Unit.INSTANCE;
    }
}
