/*
 * Turns any non-null throwable into a wrapping RuntimeException so the failure propagates; null is
 * ignored.
 */
package com.bytedance.news.cache;

final class RethrowingErrorHandler implements PreloadExecutorService.ThrowableHandler {
    @Override
    public void handle(Throwable throwable) {
        if (throwable != null) {
            throw new RuntimeException("Request threw uncaught throwable", throwable);
        }
    }
}
