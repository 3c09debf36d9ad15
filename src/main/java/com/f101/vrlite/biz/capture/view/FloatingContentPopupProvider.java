/*
 * Each invoke constructs a new FloatingContentPopup bound to the capture activity held here, so
 * repeated invokes return separate popups.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.ui.FloatingContentPopup;

final class FloatingContentPopupProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final CaptureActivity activity;

    FloatingContentPopupProvider(CaptureActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final FloatingContentPopup createOverlay() {
        return new FloatingContentPopup(activity);
    }

    @Override
    public Object invoke() {
        return createOverlay();
    }
}
