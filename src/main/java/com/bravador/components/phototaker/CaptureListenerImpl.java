/*
 * Bridges capture outcomes to the photo taker that started the task. A failure is reported as a
 * failed take result, while a success first reports a successful take and then starts exporting
 * the captured file by its URI.
 */
package com.bravador.components.phototaker;

import com.bravador.components.capture.CaptureListener;
import com.bravador.components.result.PhotoResultFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureListenerImpl implements CaptureListener {
    final TakePhotoTask task;

    CaptureListenerImpl(TakePhotoTask task) {
        this.task = task;
    }

    public void onFailure(int errCode, String errMsg) {
        PhotoTaker.access$onTakeResult(this.task.taker, PhotoResultFactory.companion.failure(errCode, errMsg));
    }

    public void onSuccess(String fileUri) {
        Intrinsics.checkParameterIsNotNull(fileUri, "fileUri");
        PhotoTaker.access$onTakeResult(this.task.taker, PhotoResultFactory.companion.success());
        PhotoTaker.access$startExport(this.task.taker, fileUri);
    }
}
