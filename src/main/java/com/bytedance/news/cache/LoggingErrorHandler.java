/*
 * Logs uncaught task throwables through Logger, only while PreloadManager.debug is set; null is
 * ignored.
 */
package com.bytedance.news.cache;

import com.ss.logging.core.Logger;

final class LoggingErrorHandler implements PreloadExecutorService.ThrowableHandler {
    @Override
    public void handle(Throwable throwable) {
        if (throwable != null && PreloadManager.debug) {
            Logger.error("PreloadExecutorService", "Request threw uncaught throwable", throwable);
        }
    }
}
