/*
 * Zero-argument Kotlin function used as the lazy initializer in CameraParams; invoke returns the
 * camera-parameters asset text through CameraParams.readCameraParams.
 */
package com.f101.vrlite.biz.center.algorithm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraParamsSupplier extends Lambda implements Function0 {
    public static final CameraParamsSupplier INSTANCE =
            new CameraParamsSupplier();

    CameraParamsSupplier() {
        // Arity 0, matching Function0.
        super(0);
    }

    public final String getCameraParamsJson() {
        return CameraParams.readCameraParams(CameraParams.INSTANCE);
    }

    @Override
    public Object invoke() {
        return this.getCameraParamsJson();
    }
}
