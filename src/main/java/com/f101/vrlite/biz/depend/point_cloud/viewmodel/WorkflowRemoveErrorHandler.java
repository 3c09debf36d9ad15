/*
 * Handles a remove-workflow failure by logging the throwable and sending the shared failed-remove
 * default through the workflow view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkflowRemoveErrorHandler extends Lambda implements Function1 {
    final AlgorithmWorkflowViewModel model;

    WorkflowRemoveErrorHandler(AlgorithmWorkflowViewModel algorithmWorkflowViewModel) {
        super(1);
        this.model = algorithmWorkflowViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        // Unlike the add handler, nothing is reported to the quality tracker here; only logging
        // and the default effect happen.
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(WorkflowRemoveDefaultSupplier.INSTANCE);
    }
}
