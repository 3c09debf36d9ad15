/*
 * Turns a failure in the odometry-generate path into a log entry under the point-cloud tag,
 * followed by the default failed-generate effect sent through the view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OdometryGenerateErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel model;

    OdometryGenerateErrorHandler(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.model = algorithmViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        // Logging runs first, so the error is recorded even if sending the effect then fails.
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(OdometryGenerateDefaultSupplier.INSTANCE);
    }
}
