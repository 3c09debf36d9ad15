/*
 * Holds a device id and a page offset, and on invoke builds a JumpToDeviceManagePage effect from
 * them.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JumpToDeviceEffectFactory extends Lambda<PanoramaCameraContract.PanoramaCameraEffect> implements Function0<PanoramaCameraContract.PanoramaCameraEffect> {
    final String deviceId;
    /**
     * Passed through untouched. This factory does not check its range.
     */
    final float pageOffset;

    JumpToDeviceEffectFactory(String deviceId, float pageOffset) {
        super(0);
        this.deviceId = deviceId;
        this.pageOffset = pageOffset;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraEffect invoke() {
        // Both captured values go into the effect in constructor order: id first, then offset.
        return new PanoramaCameraContract.PanoramaCameraEffect.JumpToDeviceManagePage(this.deviceId, this.pageOffset);
    }
}
