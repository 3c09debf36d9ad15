/*
 * Collects panorama camera states from a flow and pushes a connection state into the control panel
 * fragment. When the dependency config forces connection, every emission applies Connected and the
 * state's own status is ignored; otherwise the camera status from the state is passed through
 * unchanged. Each emission finishes without suspending and returns Unit.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureConnectState;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import com.f101.vrlite.biz.depend.config.CaptureDependConfig;

final class CameraConnectStateCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelFragment fragment;

    CameraConnectStateCollector(ControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object handleCameraState(PanoramaCameraContract.PanoramaCameraState panoramaCameraState, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The flag is read per emission, so toggling it only affects states emitted afterwards,
        // not the one already shown.
        if (CaptureDependConfig.INSTANCE.isForceConnected()) {
            this.fragment.changeCameraState(CaptureConnectState.Connected);
        } else {
            this.fragment.changeCameraState(panoramaCameraState.getCameraStatus());
        }
        return kotlin.Unit.INSTANCE;
    }

    // Collector callback; forwards each collected state to handleCameraState.
    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return handleCameraState((PanoramaCameraContract.PanoramaCameraState) value, continuation);
    }
}
