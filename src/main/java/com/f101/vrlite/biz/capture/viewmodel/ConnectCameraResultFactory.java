/*
 * Holds a photo-support flag and a camera brand, and on invoke turns them into a
 * ConnectCameraResult effect whose first two flags are fixed to true and false.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import com.bravador.components.CameraBrand;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectCameraResultFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    /**
     * Passed through unchanged as the third ConnectCameraResult argument.
     */
    final boolean isPhotoSupported;
    final CameraBrand cameraType;

    ConnectCameraResultFactory(boolean isPhotoSupported, CameraBrand cameraBrand) {
        super(0);
        this.isPhotoSupported = isPhotoSupported;
        this.cameraType = cameraBrand;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // ConnectCameraStatusFactory passes false and then its captured readiness flag here. This
        // factory always passes true and then false, so only the last two arguments differ between
        // calls.
        return new PanoramaCameraContract.PanoramaCameraEffect.ConnectCameraResult(true, false, this.isPhotoSupported, this.cameraType);
    }
}
