/*
 * Handles a failed odometry removal: invoke casts its argument to Throwable, and onError logs it
 * under the point-cloud tag and sends the view model the shared fallback remove supplier.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OdometryRemoveErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel viewModel;

    OdometryRemoveErrorHandler(AlgorithmViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object error) {
        // A non-Throwable argument fails here with a ClassCastException before anything is logged.
        onError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable it) {
        ALog.e("VrLite.point-cloud", it);
        this.viewModel.sendEffect(OdometryRemoveDefaultEffect.INSTANCE);
    }
}
