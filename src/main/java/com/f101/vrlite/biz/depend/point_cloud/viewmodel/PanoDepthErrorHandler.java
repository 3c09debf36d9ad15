/*
 * Handles a pano-depth failure by logging the throwable under the point-cloud tag and then sending
 * the shared default, a failed depth result with an empty image info.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PanoDepthErrorHandler extends Lambda implements Function1 {
    final AlgorithmViewModel model;

    PanoDepthErrorHandler(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.model = algorithmViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        // The unchecked cast requires a Throwable argument; Unit is returned to satisfy Function1.
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        ALog.e("VrLite.point-cloud", throwable);
        this.model.sendEffect(PanoDepthDefaultSupplier.INSTANCE);
    }
}
