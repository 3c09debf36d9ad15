/*
 * Zero-argument supplier of the capture effect that hides the error popup. Every invoke creates a
 * separate HideErrorPopupWindow with false and the source string given to the constructor.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

final class HideErrorPopupProvider extends kotlin.jvm.internal.Lambda<CaptureContract.CaptureEffect> implements kotlin.jvm.functions.Function0<CaptureContract.CaptureEffect> {
    final String source;

    HideErrorPopupProvider(String source) {
        super(0);
        this.source = source;
    }

    public final CaptureContract.CaptureEffect createHidePopup() {
        // The cast just widens the concrete effect to CaptureEffect and cannot fail.
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.HideErrorPopupWindow(
                false,
                source
        );
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return createHidePopup();
    }
}
