package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;

final class BatteryErrorLogger extends g.g.b.o implements g.g.a.b_2 {
    public static final BatteryErrorLogger INSTANCE = new BatteryErrorLogger();

    BatteryErrorLogger() {
        super(1);
    }

    @Override
    public Object a(Object o1) {
        log((Throwable) o1);
        return g.v.a;
    }

    /**
     * Logs a failure to deliver the battery percentage under the camera view model tag. Nothing is
     * rethrown.
     */
    public final void log(Throwable throwable) {
        g.g.b.n.e(throwable, "it");
        ALog.e("PanoramaCameraViewModel", g.g.b.n.a("getBatteryPercent() err: ", throwable));
    }
}
