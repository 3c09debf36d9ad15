/*
 * Wraps an existing SingleStepStitchStart effect in a zero-argument function so it can be passed
 * where effects are supplied lazily.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SingleStepStitchStartFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * Built by the caller and returned as-is, not copied.
     */
    final PanoramaCameraContract.PanoramaCameraEffect.SingleStepStitchStart effect;

    SingleStepStitchStartFactory(PanoramaCameraContract.PanoramaCameraEffect.SingleStepStitchStart singleStepStitchStart) {
        super(0);
        this.effect = singleStepStitchStart;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // Every invoke returns this same instance, so repeated calls hand out one shared object.
        return this.effect;
    }
}
