/*
 * Helpers that close a stream or reader, or disconnect an HTTP connection, while swallowing
 * anything the call throws, so cleanup does not interrupt the caller with a failure from closing
 * itself. A null argument is still rejected by the parameter check.
 */
package com.bravador.components.capture;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;

public final class CloseUtilsKt {
    public static final void safelyClose(InputStream stream) {
        Intrinsics.checkParameterIsNotNull(stream, "$this$safelyClose");

        try {
            // Catching Throwable hides every failure, not only IOException, so a failed close
            // leaves no trace.
            stream.close();
        } catch (Throwable ignored) {
        }

    }

    public static final void safelyClose(OutputStream stream) {
        Intrinsics.checkParameterIsNotNull(stream, "$this$safelyClose");

        try {
            stream.close();
        } catch (Throwable ignored) {
        }

    }

    public static final void safelyClose(Reader reader) {
        Intrinsics.checkParameterIsNotNull(reader, "$this$safelyClose");

        try {
            reader.close();
        } catch (Throwable ignored) {
        }

    }

    public static final void safelyDisconnect(HttpURLConnection connection) {
        Intrinsics.checkParameterIsNotNull(connection, "$this$safelyDisconnect");

        try {
            connection.disconnect();
        } catch (Throwable ignored) {
        }

    }
}
