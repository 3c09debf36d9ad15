/*
 * Turns a restore-list failure into a log entry under the point-cloud tag, plus the shared
 * false-flag restore effect sent through the workflow view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkflowRestoreErrorHandler extends Lambda implements Function1 {
    final AlgorithmWorkflowViewModel model;

    WorkflowRestoreErrorHandler(AlgorithmWorkflowViewModel algorithmWorkflowViewModel) {
        super(1);
        this.model = algorithmWorkflowViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        // Unit is returned as Function1 requires; the unchecked cast means the argument must be a
        // Throwable.
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(WorkflowRestoreDefaultSupplier.INSTANCE);
    }
}
