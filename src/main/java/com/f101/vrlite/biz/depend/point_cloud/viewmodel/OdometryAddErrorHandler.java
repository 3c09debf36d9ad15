/*
 * The error callback for an odometry add. It logs the throwable at error level, then has the
 * algorithm view model send the default odometry-add effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OdometryAddErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel viewModel;

    OdometryAddErrorHandler(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.viewModel = algorithmViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // Logging comes first, so the failure is recorded even if sending the effect throws.
        ALog.e("VrLite.point-cloud", throwable);
        this.viewModel.sendEffect(OdometryAddDefaultEffect.INSTANCE);
    }
}
