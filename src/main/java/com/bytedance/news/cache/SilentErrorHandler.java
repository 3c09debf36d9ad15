package com.bytedance.news.cache;

/**
 * Discards every throwable, null included.
 */
final class SilentErrorHandler implements Dispatch15minTask.ThrowableHandler {
    @Override
    public void handle(Throwable throwable) {
        // do nothing
    }
}
