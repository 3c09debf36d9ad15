/*
 * Flow collector for panoramic camera state. It refreshes the control panel's battery display and
 * device icon, but only while the camera status is Connected or CameraIdle. Each emission returns
 * Unit without suspending.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureConnectState;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

final class PanoramaCameraStateCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelFragment fragment;

    PanoramaCameraStateCollector(ControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object updateDeviceState(
            PanoramaCameraContract.PanoramaCameraState state,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    ) {
        CaptureConnectState connectState = state.getCameraStatus();
        // Any other status skips both updates, so the fragment keeps the values it last showed.
        // The state's progress value is what feeds updateBattery. A null status would throw
        // NullPointerException at this switch.
        switch (connectState) {
            case Connected:
            case CameraIdle:
                fragment.updateBattery(state.getProgress());
                fragment.updateDeviceIcon(state.getCameraType());
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return updateDeviceState((PanoramaCameraContract.PanoramaCameraState) value, continuation);
    }
}
