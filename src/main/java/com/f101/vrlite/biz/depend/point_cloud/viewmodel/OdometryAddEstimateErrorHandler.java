/*
 * Handles errors from the odometry add-estimate step: it logs the throwable under the point-cloud
 * tag, then sends the view model an OdometryEstimateEffect built from that same view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OdometryAddEstimateErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel viewModel;

    OdometryAddEstimateErrorHandler(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.viewModel = algorithmViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ALog.e("VrLite.point-cloud", throwable);
        AlgorithmViewModel algorithmViewModel = this.viewModel;
        // Logging comes first, so the error is recorded even if building or sending the effect
        // fails.
        algorithmViewModel.sendEffect(new OdometryEstimateEffect(algorithmViewModel));
    }
}
