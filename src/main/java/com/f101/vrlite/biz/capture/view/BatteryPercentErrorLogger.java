/*
 * Logs a failed battery-percentage query as an error under the "CameraDeviceManage" tag. The
 * shared INSTANCE holds no state and works as a one-argument Kotlin callback: invoke casts its
 * argument to Throwable, logs it and returns Unit.
 */
package com.f101.vrlite.biz.capture.view;

import com.ss.android.agilelogger.ALog;

final class BatteryPercentErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BatteryPercentErrorLogger INSTANCE = new BatteryPercentErrorLogger();

    BatteryPercentErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }

    public final void logError(Throwable it) {
        // A null argument throws here, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                it,
                "it"
        );
        ALog.e(
                "CameraDeviceManage",
                kotlin.jvm.internal.Intrinsics.stringPlus(
                        "getBatteryPercent() err: ",
                        it
                )
        );
    }
}
