/*
 * Zero-argument supplier of the capture effect that hides the error popup. Each invoke builds a
 * new HideErrorPopupWindow holding false and the source string captured at construction.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

final class DismissErrorPopupProvider extends kotlin.jvm.internal.Lambda<CaptureContract.CaptureEffect> implements kotlin.jvm.functions.Function0<CaptureContract.CaptureEffect> {
    final String source;

    DismissErrorPopupProvider(String source) {
        super(0);
        this.source = source;
    }

    public final CaptureContract.CaptureEffect createDismissPopup() {
        // The cast only widens the concrete effect to CaptureEffect, so it always succeeds.
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.HideErrorPopupWindow(
                false,
                source
        );
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return createDismissPopup();
    }
}
