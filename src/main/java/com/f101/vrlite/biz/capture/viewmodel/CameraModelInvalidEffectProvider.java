/*
 * Supplies the CameraModelInvalidResult capture effect when it is invoked as a no-argument
 * function.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraModelInvalidEffectProvider extends Lambda implements Function0 {
    public static final CameraModelInvalidEffectProvider INSTANCE = new CameraModelInvalidEffectProvider();

    CameraModelInvalidEffectProvider() {
        super(0);
    }

    /**
     * Returns the effect's single shared INSTANCE instead of building one, so every call yields
     * the same object.
     */
    public final CaptureContract.CaptureEffect buildCameraModelInvalidEffect() {
        return CaptureContract.CaptureEffect.CameraModelInvalidResult.INSTANCE;
    }

    @Override
    public Object invoke() {
        return this.buildCameraModelInvalidEffect();
    }
}
