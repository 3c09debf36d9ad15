/*
 * Callbacks for a scene's lifecycle: start and end, named events and steps, their errors with a
 * number and a tip, elapsed times, and params applied to the whole scene. DefaultImpls fills in
 * the default argument for onEventElapsedTime.
 */
package com.d.report.callback;

import java.util.Map;

public interface EventListener {
    void onStart();

    void onError(int errNo, String errTips);

    void onEvent(String event);

    void onEventWithParams(String event, Map<String, ? extends Object> params);

    void onEventError(String event, int errNo, String errTips);

    void onEventErrorWithParams(String event, int errNo, String errTips, Map<String, ? extends Object> params);

    void onEventElapsedTime(String event, long duration, Map<String, ? extends Object> params);

    void onGlobalParams(Map<String, ? extends Object> params);

    void onEnd();

    void onEndWithParams(Map<String, ?> params);

    void onStepWithParams(String step, Map<String, ?> params);

    void onStepError(String step, int errNo, String errTips);

    void onStepError(String step, int errNo, String errTips, Map<String, ?> params);

    void onStep(String step);

    final class DefaultImpls {
        /**
         * Fills defaults for onEventElapsedTime: bit 4 of runtimeFlags passes null params, and
         * otherwise params pass through as given. A non-null marker throws
         * UnsupportedOperationException. For example, flags 4 with a non-empty map still report
         * null params.
         */
        public static void onEventElapsedTime(EventListener listener, String event, long duration, Map params, int runtimeFlags, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEventElapsedTime");
            }

            listener.onEventElapsedTime(event, duration, (runtimeFlags & 4) != 0 ? (Map) null : params);
        }
    }
}
