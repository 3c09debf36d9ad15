/*
 * Discards every throwable it is given, including null, without logging.
 */
package com.bytedance.news.cache;

final class SilentErrorHandler implements PreloadExecutorService.ThrowableHandler {
    @Override
    public void handle(Throwable throwable) {
        // do nothing
    }
}
