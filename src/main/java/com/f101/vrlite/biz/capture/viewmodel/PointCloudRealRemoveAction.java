/*
 * Zero-argument function that builds a PointCloudRealRemove capture effect.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudRealRemoveAction extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final PointCloudRealRemoveAction INSTANCE = new PointCloudRealRemoveAction();

    PointCloudRealRemoveAction() {
        super(0);
    }

    @Override
    public final CaptureContract.CaptureEffect invoke() {
        // A fresh effect is built on each invoke. It carries no data, so the receiver decides
        // which point cloud to remove.
        return new CaptureContract.CaptureEffect.PointCloudRealRemove();
    }
}
