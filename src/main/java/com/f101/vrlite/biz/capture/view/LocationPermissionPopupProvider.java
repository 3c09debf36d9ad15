/*
 * Zero-argument supplier of an error popup effect whose message asks the user to grant location
 * permission. The effect is tagged with the source string given at construction, and every invoke
 * builds a new ShowErrorPopupWindow.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

final class LocationPermissionPopupProvider extends kotlin.jvm.internal.Lambda<CaptureContract.CaptureEffect> implements kotlin.jvm.functions.Function0<CaptureContract.CaptureEffect> {
    final String source;

    LocationPermissionPopupProvider(String source) {
        super(0);
        this.source = source;
    }

    public final CaptureContract.CaptureEffect createPermissionPopup() {
        // The arguments are positional. Apart from the message, the source and the constant 253,
        // every slot is passed as null or false.
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.ShowErrorPopupWindow(
                null,
                "请打开定位权限",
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
        return createPermissionPopup();
    }
}
