/*
 * Contract for reporting a throwable with an event name and string parameters. The static helper
 * applies Kotlin-style defaults, where each mask bit replaces one argument with null before
 * forwarding.
 */
package com.f100.android.report;

import java.util.Map;

public interface ErrorReporter {
    void reportError(Throwable throwable, String event, Map<String, String> params);

    final class ErrorReporterDefaults {
        // Applies the default arguments selected by the mask bits.
        public static void reportError(ErrorReporter reporter, Throwable throwable, String event, Map params, int mask, Object marker) {
            // Any non-null marker is rejected with UnsupportedOperationException. Example: mask 6
            // keeps the throwable and nulls the event and the params.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureNotReachHere");
            }
            Throwable actualThrowable = (mask & 1) != 0 ? null : throwable;
            String actualEvent = (mask & 2) != 0 ? null : event;
            reporter.reportError(actualThrowable, actualEvent, (mask & 4) != 0 ? null : params);
        }
    }
}
