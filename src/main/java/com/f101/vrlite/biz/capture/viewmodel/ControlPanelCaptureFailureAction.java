/*
 * Runs when a capture fails: the capture view model is told to hide the error popup, and then the
 * control panel's camera is reset.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ControlPanelCaptureFailureAction extends Lambda implements Function0 {
    final ControlPanelViewModel controlPanelViewModel;

    ControlPanelCaptureFailureAction(ControlPanelViewModel controlPanelViewModel) {
        super(0);
        this.controlPanelViewModel = controlPanelViewModel;
    }

    public final void handleCaptureFailure() {
        CaptureViewModel captureViewModel = ControlPanelViewModel.getCaptureViewModel(this.controlPanelViewModel);
        // A null property means it was never set. The helper then throws
        // UninitializedPropertyAccessException, so the null assignment after it is never reached.
        if (captureViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("captureViewModel");
            captureViewModel = null;
        }

        // The hide effect goes out before resetCamera, so the popup is dismissed ahead of the
        // camera reset.
        captureViewModel.sendEffect(HideErrorPopupProvider.INSTANCE);
        ControlPanelViewModel.resetCamera(this.controlPanelViewModel);
    }

    @Override
    public Object invoke() {
        this.handleCaptureFailure();
        return Unit.INSTANCE;
    }
}
