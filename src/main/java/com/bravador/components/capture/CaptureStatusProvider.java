/*
 * Wraps the capture status query for one session as a no-argument function, so a polling task can
 * repeat it without holding the client or session itself.
 */
package com.bravador.components.capture;

import com.bravador.components.result.OSCReqResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CaptureStatusProvider extends Lambda implements Function0 {
    final OscClient oscClient;
    final String sessionId;

    CaptureStatusProvider(OscClient oscClient, String sessionId) {
        super(0);
        this.oscClient = oscClient;
        this.sessionId = sessionId;
    }

    public final OSCReqResult<String> queryStatus() {
        return this.oscClient.checkCaptureStatus(this.sessionId);
    }

    @Override
    public Object invoke() {
        // Each invocation issues a fresh status request.
        return queryStatus();
    }
}
