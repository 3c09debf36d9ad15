/*
 * Wraps an already-built CameraDeviceInfo effect in a no-argument function for code that takes an
 * effect supplier; each invoke returns the same captured instance rather than building a new one.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

final class CameraDeviceInfoEffect extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo info;

    CameraDeviceInfoEffect(PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo cameraDeviceInfo) {
        super(0);
        this.info = cameraDeviceInfo;
    }

    public final PanoramaCameraContract.PanoramaCameraEffect create() {
        return this.info;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
