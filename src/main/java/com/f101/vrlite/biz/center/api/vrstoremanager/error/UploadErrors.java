/*
 * Two checked exception types for upload failures: one keeps a reason text together with a path
 * name, and the other wraps a cause under its own message.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.error;

public abstract class UploadErrors {

    public static final class  ReasonException extends Exception {

        private final String reason;
        private final String pathName;

        /**
         * The reason also becomes the exception message, so getMessage returns it.
         */
        public ReasonException(String reason,String pathName) {
            super(reason);
            this.reason = reason;
            this.pathName = pathName;
        }
    }

    public static final class  WrappedException extends Exception {

        private final String message;
        private final Throwable throwable;

        public WrappedException(String message, Throwable throwable) {
            super(message, throwable);
            this.message = message;
            this.throwable = throwable;
        }

        /**
         * Returns the message given to the constructor rather than any text taken from the wrapped
         * throwable, and this may be null.
         */
        @Override
        public String getMessage() {
            return message;
        }
    }
}
