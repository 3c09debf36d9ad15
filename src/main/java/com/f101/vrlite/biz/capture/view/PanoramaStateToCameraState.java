/*
 * Singleton Kotlin one-argument function that extracts the connection status from a panorama
 * camera state. Unlike CameraConnectStateCollector, it does not consult the forced-connection
 * flag, so it reports the camera's own status.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureConnectState;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

final class PanoramaStateToCameraState extends kotlin.jvm.internal.Lambda<CaptureConnectState>
        implements kotlin.jvm.functions.Function1<PanoramaCameraContract.PanoramaCameraState, CaptureConnectState> {
    public static final PanoramaStateToCameraState INSTANCE = new PanoramaStateToCameraState();

    PanoramaStateToCameraState() {
        super(1);
    }

    // Maps a camera state to its connection status.
    @Override
    public final CaptureConnectState invoke(PanoramaCameraContract.PanoramaCameraState it) {
        // A null state fails here with a Kotlin null-check exception before getCameraStatus is
        // reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getCameraStatus();
    }
}
