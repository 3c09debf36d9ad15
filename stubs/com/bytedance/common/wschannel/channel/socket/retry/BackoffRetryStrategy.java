// Stand-in for the websocket channel SDK's retry policy (com.bytedance.common.wschannel), written from
// RetryStrategy and UrlRotator.
package com.bytedance.common.wschannel.channel.socket.retry;

import okhttp3.Response;

/**
 * Retries the same url up to maxRetries times with a doubling delay, then asks for the next url
 * (-1). maxRetries 0 never retries.
 */
public final class BackoffRetryStrategy implements RetryStrategy {
    private final int maxRetries;
    private final long baseDelayMillis;
    private int attempts;

    public BackoffRetryStrategy(int maxRetries, long baseDelayMillis) {
        this.maxRetries = maxRetries;
        this.baseDelayMillis = baseDelayMillis;
    }

    @Override
    public synchronized long connectWith(Response response) {
        if (attempts >= maxRetries) {
            return -1;
        }
        return getNextDelay();
    }

    @Override
    public synchronized long getNextDelay() {
        long delay = baseDelayMillis << Math.min(attempts, 10);
        attempts++;
        return delay;
    }

    @Override
    public synchronized void resetBackoff() {
        attempts = 0;
    }
}
