package com.f101.vrlite.biz.capture.view;

import com.ss.android.agilelogger.ALog;

final class BatteryPercentErrorLogger extends g.g.b.o implements g.g.a.b_2 {
    public static final BatteryPercentErrorLogger INSTANCE = new BatteryPercentErrorLogger();

    BatteryPercentErrorLogger() {
        super(1);
    }

    @Override
    public Object a(Object error) {
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        logError((Throwable) error);
        return g.v.a;
    }

    public final void logError(Throwable it) {
        g.g.b.n.e(
                it,
                "it"
        );
        // Logged under the CameraDeviceManage tag with the error appended to the message.
        ALog.e(
                "CameraDeviceManage",
                g.g.b.n.a(
                        "getBatteryPercent() err: ",
                        it
                )
        );
    }
}
