/*
 * Zero-argument function that builds a new ViewPointTraceReocrdManager, suited to a lazy
 * initialiser.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.trace.ViewPointTraceReocrdManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TraceRecorderFactory extends Lambda<ViewPointTraceReocrdManager> implements Function0<ViewPointTraceReocrdManager> {
    /**
     * Stateless, so the single instance can be reused everywhere.
     */
    public static final TraceRecorderFactory INSTANCE = new TraceRecorderFactory();

    TraceRecorderFactory() {
        super(0);
    }

    @Override
    public final ViewPointTraceReocrdManager invoke() {
        // A separate manager is created per invoke. Any sharing depends on the caller keeping the
        // result, for example behind a lazy property.
        return new ViewPointTraceReocrdManager();
    }
}
