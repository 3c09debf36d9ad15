/*
 * Handles an odometry-load failure by logging the throwable and sending a default failed-load
 * effect built from the same event that started the load.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent;
import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OdometryLoadErrorHandler extends Lambda implements Function1 {
    final AlgorithmEvent event;
    final AlgorithmViewModel model;

    OdometryLoadErrorHandler(AlgorithmViewModel algorithmViewModel, AlgorithmEvent algorithmEvent) {
        super(1);
        this.model = algorithmViewModel;
        this.event = algorithmEvent;
    }

    @Override
    public Object invoke(Object throwable) {
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        ALog.e("VrLite.point-cloud", throwable);
        // A new default supplier is made per failure because each one must carry its own event's
        // input path, unlike the shared default singletons.
        this.model.sendEffect(new OdometryLoadDefaultSupplier(this.event));
    }
}
