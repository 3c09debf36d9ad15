/*
 * On a pose odometry-state failure, logs the throwable and sends the shared default supplier,
 * whose effect reports success false and the OTHERS tracking state.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PoseOdometryErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel model;

    PoseOdometryErrorHandler(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.model = algorithmViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        // Logging precedes sending, so the error is recorded even if sendEffect throws.
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(PoseOdometryDefaultSupplier.INSTANCE);
    }
}
