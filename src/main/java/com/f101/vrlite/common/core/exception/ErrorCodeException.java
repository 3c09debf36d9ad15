/*
 * Checked exception that carries a numeric error code next to its message, read back through
 * getErrorCode.
 */
package com.f101.vrlite.common.core.exception;

public final class ErrorCodeException extends Exception {
    private final long errorCode;

    public ErrorCodeException(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }

}
