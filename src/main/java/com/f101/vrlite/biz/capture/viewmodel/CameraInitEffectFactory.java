/*
 * Zero-argument function that builds a PanoramaCameraEffect.CameraInit effect, so the effect can
 * be handed over as a function and created only when it is invoked.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraInitEffectFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final CameraInitEffectFactory INSTANCE = new CameraInitEffectFactory();

    CameraInitEffectFactory() {
        super(0);
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // A new CameraInit object is built on every invoke instead of one being reused.
        return new PanoramaCameraContract.PanoramaCameraEffect.CameraInit();
    }
}
