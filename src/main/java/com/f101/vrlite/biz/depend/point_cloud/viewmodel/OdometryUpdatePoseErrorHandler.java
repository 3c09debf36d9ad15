/*
 * Turns a pose-update failure into the fallback pose result. The throwable is logged under the
 * point-cloud tag, and then the shared OdometryUpdatePoseDefaultEffect supplier goes to the view
 * model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdatePoseErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel viewModel;

    OdometryUpdatePoseErrorHandler(AlgorithmViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object error) {
        onError((Throwable) error);
        // Unit is returned only because Function1 must yield a value; all the work happens in
        // onError.
        return Unit.INSTANCE;
    }

    public final void onError(Throwable it) {
        ALog.e("VrLite.point-cloud", it);
        this.viewModel.sendEffect(OdometryUpdatePoseDefaultEffect.INSTANCE);
    }
}
