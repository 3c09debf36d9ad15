/*
 * Builds a ShowErrorPopupWindow effect that carries only the given message. Every other field
 * takes the effect's Kotlin default values.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class ErrorPopupEffectProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    final String message;

    public final CaptureContract.CaptureEffect create() {
        // The mask 509 is binary 111111101. Every bit except bit 1 is set, so all parameters
        // except the second (message) take their defaults, and the null and false values passed
        // for them are ignored.
        return (CaptureContract.CaptureEffect)(new CaptureContract.CaptureEffect.ShowErrorPopupWindow((String)null, message, false, (String)null, (String)null, false, (String)null, (Function0)null, (String)null, 509, (DefaultConstructorMarker)null));
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    ErrorPopupEffectProvider(String message) {
        super(0);
        this.message = message;
    }

}
