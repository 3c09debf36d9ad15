/*
 * Supplies the ShowUploadFailureToast capture effect when invoked.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadItemFailureToastProvider extends Lambda implements Function0 {
    public static final UploadItemFailureToastProvider INSTANCE = new UploadItemFailureToastProvider();

    UploadItemFailureToastProvider() {
        super(0);
    }

    /**
     * Returns the effect's single INSTANCE, so each call gives back the same object and nothing is
     * allocated.
     */
    public final CaptureContract.CaptureEffect buildUploadFailureToastEffect() {
        return CaptureContract.CaptureEffect.ShowUploadFailureToast.INSTANCE;
    }

    @Override
    public Object invoke() {
        return this.buildUploadFailureToastEffect();
    }
}
