/*
 * Runs the capture stage on a background executor. It first applies the capture configuration, and
 * only if that succeeds does it start taking a picture, whose outcome arrives through a
 * CaptureListenerImpl.
 */
package com.bravador.components.phototaker;

import com.bravador.components.result.OSCReqResult;
import com.bravador.components.result.PhotoResultFactory;

import kotlin.Unit;

final class TakePhotoTask implements Runnable {
    final PhotoTaker taker;

    TakePhotoTask(PhotoTaker taker) {
        this.taker = taker;
    }

    public final void run() {
        OSCReqResult<Unit> cap = PhotoTaker.access$getSession(this.taker).setCaptureConfig();
        // A configuration failure is reported right away, and no picture is attempted.
        if (!cap.isSuccess()) {
            PhotoTaker.access$onTakeResult(this.taker, PhotoResultFactory.companion.failure(cap.getErrCode(), cap.getErrMsg()));
        } else {
            PhotoTaker.access$getSession(this.taker).takePicture(new CaptureListenerImpl(this));
        }
    }
}
