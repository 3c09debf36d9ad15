package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkflowAddErrorHandler extends Lambda implements Function1 {
    final AlgorithmWorkflowViewModel model;

    WorkflowAddErrorHandler(AlgorithmWorkflowViewModel algorithmWorkflowViewModel) {
        super(1);
        this.model = algorithmWorkflowViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        // Records the failure with the quality tracker first, using code 600 and "Throwable: "
        // followed by throwable's toString, which gives class and message. Then it logs and emits the
        // default.
        this.model.qualityTrackViewModel.failViewpoint(600, "Throwable: " + throwable);
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(WorkflowAddDefaultSupplier.INSTANCE);
    }
}
