/*
 * Holds a readiness flag, a photo-support flag and a camera brand, and on invoke turns them into a
 * ConnectCameraResult effect whose first flag is always false.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import com.bravador.components.CameraBrand;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectCameraStatusFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * Forwarded as the second ConnectCameraResult argument, the one ConnectCameraResultFactory
     * fixes to false.
     */
    final boolean isCameraReady;
    final boolean isPhotoSupported;
    final CameraBrand cameraType;

    ConnectCameraStatusFactory(boolean isCameraReady, boolean isPhotoSupported, CameraBrand cameraBrand) {
        super(0);
        this.isCameraReady = isCameraReady;
        this.isPhotoSupported = isPhotoSupported;
        this.cameraType = cameraBrand;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // The argument order is fixed false, then readiness, photo support and brand. For example,
        // (true, false, brand) yields ConnectCameraResult(false, true, false, brand).
        return new PanoramaCameraContract.PanoramaCameraEffect.ConnectCameraResult(false, this.isCameraReady, this.isPhotoSupported, this.cameraType);
    }
}
