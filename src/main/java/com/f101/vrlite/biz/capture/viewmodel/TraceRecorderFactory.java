package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.trace.TraceRecorderManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TraceRecorderFactory extends Lambda implements Function0<TraceRecorderManager> {
    public static final TraceRecorderFactory INSTANCE = new TraceRecorderFactory();

    TraceRecorderFactory() {
        super(0);
    }

    @Override
    public final TraceRecorderManager invoke() {
        // Every invoke creates a separate TraceRecorderManager. No instance is shared between
        // calls.
        return new TraceRecorderManager();
    }
}
