/*
 * Builds the OscClient for a photo taker as a lazy initializer and passes it the taker's
 * connect-host error action. It runs when the taker first needs its session.
 */
package com.bravador.components.phototaker;

import com.bravador.components.capture.OscClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionProvider extends Lambda implements Function0 {
    final PhotoTaker taker;

    SessionProvider(PhotoTaker taker) {
        super(0);
        this.taker = taker;
    }

    public final OscClient createSession() {
        return new OscClient(PhotoTaker.access$getOnThrowable(this.taker));
    }

    @Override
    public Object invoke() {
        return createSession();
    }
}
