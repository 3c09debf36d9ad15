/*
 * Wraps an already-built SingleStepTakePhotoFinished effect in a zero-argument function so it can
 * be sent through APIs that take an effect supplier.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SingleStepTakePhotoFinishedFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * Held by reference and returned unchanged on every call.
     */
    final PanoramaCameraContract.PanoramaCameraEffect.SingleStepTakePhotoFinished effect;

    SingleStepTakePhotoFinishedFactory(PanoramaCameraContract.PanoramaCameraEffect.SingleStepTakePhotoFinished singleStepTakePhotoFinished) {
        super(0);
        this.effect = singleStepTakePhotoFinished;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // Invoking it twice returns the identical effect object, not a fresh copy.
        return this.effect;
    }
}
