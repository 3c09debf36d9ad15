/*
 * Zero-argument supplier of an error popup effect whose message asks the user to turn on location
 * in the system settings. The effect carries the source string captured at construction, and each
 * invoke returns a new ShowErrorPopupWindow.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

final class LocationSettingsPopupProvider extends kotlin.jvm.internal.Lambda<CaptureContract.CaptureEffect> implements kotlin.jvm.functions.Function0<CaptureContract.CaptureEffect> {
    final String source;

    LocationSettingsPopupProvider(String source) {
        super(0);
        this.source = source;
    }

    public final CaptureContract.CaptureEffect createLocationSettingsPopup() {
        // Only the message differs from the location-permission popup. The null and false slots,
        // the source position and the constant 253 are passed the same way.
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.ShowErrorPopupWindow(
                null,
                "请在系统设置中开启定位功能",
                false,
                null,
                null,
                false,
                null,
                null,
                source,
                253,
                null
        );
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return createLocationSettingsPopup();
    }
}
