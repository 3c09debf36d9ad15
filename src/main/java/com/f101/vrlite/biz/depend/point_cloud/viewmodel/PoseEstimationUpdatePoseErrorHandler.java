/*
 * Error callback for a pose update: invoke casts its one argument to Throwable, throws on null,
 * and logs it under the point-cloud tag. It then sends the shared PoseEstimationUpdatePoseFailure
 * builder through the view model and returns Unit to the Kotlin caller.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationUpdatePoseErrorHandler extends Lambda
        implements Function1 {

    final AlgorithmViewModel viewModel;

    PoseEstimationUpdatePoseErrorHandler(AlgorithmViewModel viewModel) {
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
        viewModel.sendEffect(PoseEstimationUpdatePoseFailure.INSTANCE);
    }

}
