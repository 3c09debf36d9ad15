/*
 * Error callback for the add-estimate step: it casts, null-checks and logs the Throwable, then
 * sends a new PoseEstimationAddEstimateEffect bound to the view model. The view model's matrix
 * pool is therefore read when that builder runs, not when the error occurs.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationAddEstimateErrorHandler extends Lambda
        implements Function1 {

    final AlgorithmViewModel viewModel;

    PoseEstimationAddEstimateErrorHandler(AlgorithmViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object error) {
        handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ALog.e("VrLite.point-cloud", it);
        viewModel.sendEffect(
                new PoseEstimationAddEstimateEffect(viewModel));
    }

}
