package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

/**
 * Delivers one span and its level to every listener that DiagnoseCenter returns, in the
 * order it returns them.
 */
final class SpanDispatchTask implements Runnable {
    final SpanInfo span;
    final LogLevel logLevel;

    SpanDispatchTask(SpanInfo span, LogLevel logLevel) {
        this.span = span;
        this.logLevel = logLevel;
    }

    @Override
    public final void run() {
        // Each listener runs in its own try, so one listener throwing still lets the rest see the
        // span.
        for (SpanListener listener : DiagnoseCenter.getListeners(DiagnoseCenter.INSTANCE)) {
            try {
                listener.onSpan(this.span, this.logLevel);
            } catch (Throwable th) {
                // a failing listener does not keep the others from being notified
            }
        }
    }
}
