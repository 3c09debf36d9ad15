/*
 * Holds a heartbeat interval and timeout; after construction only code in this package can change
 * the interval, and the timeout never changes.
 */
package com.bytedance.common.wschannel.heartbeat;

import com.bytedance.common.wschannel.model.Chainable;

public class HeartbeatConfig implements Chainable<HeartbeatConfig> {

    private long interval;

    private long timeout;

    public HeartbeatConfig() {
    }

    public HeartbeatConfig(long interval, long timeout) {
        this.interval = interval;
        this.timeout = timeout;
    }

    public long getInterval() {
        return interval;
    }

    void setInterval(long interval) {
        this.interval = interval;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Ignores this instance's own values and returns a config with interval -1 and timeout 5 *
     * 1000 = 5000.
     */
    public HeartbeatConfig createDefault() {
        return new DefaultHeartbeatConfig();
    }

    private static class DefaultHeartbeatConfig extends HeartbeatConfig {
        private DefaultHeartbeatConfig() {
            super(-1, 5 * 1000);
        }
    }
}
