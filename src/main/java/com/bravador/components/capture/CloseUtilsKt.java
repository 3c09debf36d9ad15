package com.bravador.components.capture;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;

public final class CloseUtilsKt {
    /**
     * Any Throwable from close is swallowed. A null receiver still throws from the check before
     * close is tried.
     */
    public static final void safelyClose(InputStream $this$safelyClose) {
        Intrinsics.checkParameterIsNotNull($this$safelyClose, "$this$safelyClose");

        try {
            $this$safelyClose.close();
        } catch (Throwable ignored) {
        }

    }

    public static final void safelyClose(OutputStream $this$safelyClose) {
        Intrinsics.checkParameterIsNotNull($this$safelyClose, "$this$safelyClose");

        try {
            $this$safelyClose.close();
        } catch (Throwable ignored) {
        }

    }

    public static final void safelyClose(Reader $this$safelyClose) {
        Intrinsics.checkParameterIsNotNull($this$safelyClose, "$this$safelyClose");

        try {
            $this$safelyClose.close();
        } catch (Throwable ignored) {
        }

    }

    /**
     * Any Throwable from disconnect is swallowed, so teardown never propagates an error.
     */
    public static final void safelyDisconnect(HttpURLConnection $this$safelyDisconnect) {
        Intrinsics.checkParameterIsNotNull($this$safelyDisconnect, "$this$safelyDisconnect");

        try {
            $this$safelyDisconnect.disconnect();
        } catch (Throwable ignored) {
        }

    }
}
