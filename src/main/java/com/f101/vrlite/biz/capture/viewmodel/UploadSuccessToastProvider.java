/*
 * Supplies the ShowUploadSuccessToast effect, which UploadResultCollector sends on SUCCESS before
 * the navigate-home action.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadSuccessToastProvider extends Lambda implements Function0 {
    public static final UploadSuccessToastProvider INSTANCE = new UploadSuccessToastProvider();

    UploadSuccessToastProvider() {
        super(0);
    }

    /**
     * Returns the one shared INSTANCE, so repeated calls allocate nothing.
     */
    public final CaptureContract.CaptureEffect buildUploadSuccessToastEffect() {
        return CaptureContract.CaptureEffect.ShowUploadSuccessToast.INSTANCE;
    }

    @Override
    public Object invoke() {
        return this.buildUploadSuccessToastEffect();
    }
}
