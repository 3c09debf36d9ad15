/*
 * Checked exception that wraps a cause with a message; a null cause fails the Kotlin null check.
 */
package com.f101.vrlite.common.core.exception;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedException extends Exception {
    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
