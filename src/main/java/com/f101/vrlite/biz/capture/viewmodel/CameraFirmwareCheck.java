/*
 * Captures a camera brand and an up-to-date flag, and on each invoke builds a new
 * CameraFirmwareCheckResult capture effect from them, so code that takes an effect supplier can
 * report the outcome of a firmware check.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.bravador.components.CameraBrand;

final class CameraFirmwareCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final CameraBrand brand;
    final boolean upToDate;

    CameraFirmwareCheck(CameraBrand cameraBrand, boolean upToDate) {
        super(0);
        this.brand = cameraBrand;
        this.upToDate = upToDate;
    }

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.CameraFirmwareCheckResult(this.brand, this.upToDate);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
