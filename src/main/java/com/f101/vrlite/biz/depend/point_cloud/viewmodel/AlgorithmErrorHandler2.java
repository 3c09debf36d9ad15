package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback. It logs the throwable, then sends OdometryAddDefaultEffect so the view model
 * still emits an effect after a failure.
 */
final class AlgorithmErrorHandler2 extends Lambda implements Function1 {
    final AlgorithmViewModel this$0;

    AlgorithmErrorHandler2(AlgorithmViewModel algorithmViewModel) {
        super(1);
        this.this$0 = algorithmViewModel;
    }

    /**
     * Bridge for the untyped Function1 interface. A non-Throwable argument fails the cast with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object throwable) {
        invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ALog.e("VrLite.point-cloud", throwable);
        this.this$0.sendEffect(OdometryAddDefaultEffect.INSTANCE);
    }
}
