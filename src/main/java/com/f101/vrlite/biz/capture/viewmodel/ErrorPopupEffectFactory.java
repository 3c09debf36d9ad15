/*
 * Supplies a new ShowErrorPopupWindow capture effect carrying the stored message on each call.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorPopupEffectFactory extends Lambda implements Function0 {
    final String message;

    ErrorPopupEffectFactory(final String message) {
        super(0);
        this.message = message;
    }

    public final CaptureContract.CaptureEffect create() {
        // Mask 509 is binary 111111101, which leaves only bit 1 clear. So only the second
        // argument, message, is used as given, and the other eight arguments fall back to their
        // defaults.
        return new CaptureContract.CaptureEffect.ShowErrorPopupWindow(null, message, false, null, null, false, null, null, null, 509, null);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
