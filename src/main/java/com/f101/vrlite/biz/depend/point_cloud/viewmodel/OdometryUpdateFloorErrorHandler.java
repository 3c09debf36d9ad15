/*
 * Error callback for odometry floor updates: invoke casts its one argument to Throwable, throws on
 * null, and logs it under the point-cloud tag. It then sends the shared OdometryUpdateFloorFailure
 * builder to the view model as an effect and returns Unit.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdateFloorErrorHandler extends Lambda implements Function1 {

    final AlgorithmViewModel viewModel;

    OdometryUpdateFloorErrorHandler(AlgorithmViewModel viewModel) {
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
        viewModel.sendEffect(OdometryUpdateFloorFailure.INSTANCE);
    }
}
