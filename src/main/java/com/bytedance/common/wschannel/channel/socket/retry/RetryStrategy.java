/*
 * Source of reconnect delays; UrlRotator treats -1 from connectWith as exhausted.
 */
package com.bytedance.common.wschannel.channel.socket.retry;

import okhttp3.Response;

public interface RetryStrategy {
    long connectWith(Response alVar);

    long getNextDelay();

    void resetBackoff();
}
