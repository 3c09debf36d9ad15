/*
 * Stateless singleton that supplies the upload-failure toast effect. It always returns the shared
 * ShowUploadFailureToast.INSTANCE, and UploadErrorHandler sends it after the failure popup.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadFailureToastProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    public static final com.f101.vrlite.biz.capture.viewmodel.UploadFailureToastProvider INSTANCE = new com.f101.vrlite.biz.capture.viewmodel.UploadFailureToastProvider();

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect)CaptureContract.CaptureEffect.ShowUploadFailureToast.INSTANCE;
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    UploadFailureToastProvider() {
        super(0);
    }

}
