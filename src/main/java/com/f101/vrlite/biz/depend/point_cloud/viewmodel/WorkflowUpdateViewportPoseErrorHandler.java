/*
 * Handles a failed viewport-pose update: the throwable is logged under the point-cloud tag, and
 * the shared false-flag default is sent through the workflow view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkflowUpdateViewportPoseErrorHandler extends Lambda implements Function1 {
    final AlgorithmWorkflowViewModel model;

    WorkflowUpdateViewportPoseErrorHandler(AlgorithmWorkflowViewModel algorithmWorkflowViewModel) {
        super(1);
        this.model = algorithmWorkflowViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        // Logging comes first, so the error is recorded even if sendEffect throws.
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(WorkflowUpdateViewportPoseDefaultSupplier.INSTANCE);
    }
}
