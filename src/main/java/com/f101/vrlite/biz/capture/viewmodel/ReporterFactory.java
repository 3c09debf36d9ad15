/*
 * Zero-argument function that obtains the report EventListener used to record viewpoint collection
 * events.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReporterFactory extends Lambda<EventListener> implements Function0<EventListener> {
    /**
     * Stateless, so one shared instance can back a lazy property.
     */
    public static final ReporterFactory INSTANCE = new ReporterFactory();

    ReporterFactory() {
        super(0);
    }

    @Override
    public final EventListener invoke() {
        // The listener is scoped by two fixed strings. The trailing 8 and null are
        // default-argument markers that leave the fourth parameter at its default.
        return ReportSdk.report("vr", "viewpoint_collection", null, null, 8, null);
    }
}
