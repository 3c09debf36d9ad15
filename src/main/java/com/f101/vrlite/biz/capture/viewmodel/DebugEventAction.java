package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DebugEventAction extends Lambda implements Function0 {
    final ControlPanelViewModel controlPanelViewModel;
    final ControlPanelContract.ControlPanelEvent event;

    DebugEventAction(ControlPanelViewModel controlPanelViewModel, ControlPanelContract.ControlPanelEvent event) {
        super(0);
        this.controlPanelViewModel = controlPanelViewModel;
        this.event = event;
    }

    public final void handleDebugEvent() {
        // Assumes the captured event is a Debug event, and any other kind throws
        // ClassCastException when invoked. Its path is passed on as the picked image.
        ControlPanelViewModel.onImageSelected(this.controlPanelViewModel, ((ControlPanelContract.ControlPanelEvent.Debug) this.event).getPath());
    }

    @Override
    public Object invoke() {
        this.handleDebugEvent();
        return Unit.INSTANCE;
    }
}
