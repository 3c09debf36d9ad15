/*
 * A singleton one-argument function that writes a Throwable to the error log under the
 * PanoramaCameraViewModel tag; BatteryPercentCallback hands it to resume as the handler for a
 * cancelled continuation.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;

final class BatteryErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BatteryErrorLogger INSTANCE = new BatteryErrorLogger();

    BatteryErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        log((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }

    public final void log(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
        // stringPlus appends the throwable's string form to the fixed prefix.
        ALog.e("PanoramaCameraViewModel", kotlin.jvm.internal.Intrinsics.stringPlus("getBatteryPercent() err: ", throwable));
    }
}
