/*
 * Wraps a prepared WholeCaptureProcessResult effect in a zero-argument function so it can be sent
 * where effects are supplied as functions.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WholeCaptureProcessResultFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * Built by the caller and held by reference.
     */
    final PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult effect;

    WholeCaptureProcessResultFactory(PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult wholeCaptureProcessResult) {
        super(0);
        this.effect = wholeCaptureProcessResult;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // Returns the same effect instance on every invoke, so calling it again does not build a
        // new result.
        return this.effect;
    }
}
