package com.bytedance.common.wschannel.channel.socket.retry;

import i.al;

public interface RetryStrategy {
    /**
     * Delay before the next attempt; -1 means this URL's retries are exhausted.
     */
    long connectWith(al alVar);

    long getNextDelay();

    void resetBackoff();
}
