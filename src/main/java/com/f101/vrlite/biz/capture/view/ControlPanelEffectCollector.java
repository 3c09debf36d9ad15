/*
 * Consumes control panel effects from a flow, logs each under the VrLite.capture tag, and shows or
 * hides the fragment's point cloud panel. Dispatch is by instanceof on the two effect subclasses;
 * any other effect is only logged, so a new effect type needs its own branch here to change the
 * UI.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract.ControlPanelEffect;
import com.ss.android.agilelogger.ALog;

final class ControlPanelEffectCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelFragment fragment;

    ControlPanelEffectCollector(ControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object emit(ControlPanelEffect controlPanelEffect, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Logged before dispatch so unhandled effects still leave a trace.
        ALog.i("VrLite.capture", kotlin.jvm.internal.Intrinsics.stringPlus("ControlPanelFragment.initViewModel() effect = ", controlPanelEffect));
        if (controlPanelEffect instanceof ControlPanelEffect.ShowPointCloudPanel) {
            this.fragment.showPointCloudPanel();
        } else if (controlPanelEffect instanceof ControlPanelEffect.HidePointCloudPanel) {
            this.fragment.hidePointCloudPanel();
        }
        return kotlin.Unit.INSTANCE;
    }

    // Collector callback; forwards each collected value to emit.
    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return emit((ControlPanelEffect) value, continuation);
    }
}
