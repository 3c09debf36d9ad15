/*
 * Handles a control-panel failure by logging the throwable and sending an algorithm error effect
 * to the workflow view model. That effect is a failed WorkflowAddResult, the type
 * ControlPanelAlgorithmEffectCollector answers by resetting the panel state and hiding the
 * loading.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ControlPanelErrorHandler extends Lambda implements Function1 {
    final ControlPanelViewModel controlPanelViewModel;

    ControlPanelErrorHandler(ControlPanelViewModel controlPanelViewModel) {
        super(1);
        this.controlPanelViewModel = controlPanelViewModel;
    }

    @Override
    public Object invoke(Object error) {
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ALog.e("VrLite.capture", it);
        AlgorithmWorkflowViewModel algorithmWorkflowViewModel = ControlPanelViewModel.getAlgorithmWorkflowViewModel(this.controlPanelViewModel);
        // If the workflow view model was never set, the helper throws
        // UninitializedPropertyAccessException. The effect is then not sent, and the null
        // assignment is never reached.
        if (algorithmWorkflowViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("algorithmWorkflowViewModel");
            algorithmWorkflowViewModel = null;
        }

        algorithmWorkflowViewModel.sendEffect(AlgorithmErrorEffectProvider.INSTANCE);
    }
}
