/*
 * Holds one session's id, span factory and runtime info, noting the elapsed-realtime clock at
 * construction, and lets callers attach global extras as spans.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import android.os.SystemClock;

public final class SessionRecorder implements DiagnoseSession {
    private final RuntimeInfo runtimeInfoProvider;
    private final String sessionId;
    private final SpanInfoFactory spanInfoFactory;
    private long startTimeMillis;

    public SessionRecorder(SpanInfoFactory spanInfoFactory, String sessionId, RuntimeInfo runtimeInfoProvider) {
        this.spanInfoFactory = spanInfoFactory;
        this.sessionId = sessionId;
        this.runtimeInfoProvider = runtimeInfoProvider;
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Each call builds a separate span under module "SessionExtraInfo" with phase
     * SPAN_GLOBAL_EXTRA and emits it at once; a null value is dropped, but the span is still
     * emitted. Returns this so calls can be chained.
     */
    public SessionRecorder addGlobalExtra(String key, Object value) {
        this.spanInfoFactory.createSpan("SessionExtraInfo", "Runtime_Info", SpanPhase.SPAN_GLOBAL_EXTRA).putArg(key, value).finish("Global_Extra");
        return this;
    }
}
