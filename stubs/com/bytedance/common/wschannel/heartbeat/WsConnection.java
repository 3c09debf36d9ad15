// Stand-in for the websocket channel SDK's heartbeat (com.bytedance.common.wschannel), written from
// HeartbeatSendTask and HeartbeatTimeoutTask.
package com.bytedance.common.wschannel.heartbeat;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends a heartbeat every interval while started; an ack must come within the timeout, else the
 * client reconnects. An interval of 0 or less sends none.
 */
public final class WsConnection {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    /** What the heartbeat drives. */
    public interface Client {
        void sendHeartbeat();

        void reconnect();
    }

    final Client client;
    final AtomicBoolean waitingHeartbeatAck = new AtomicBoolean(false);
    private final HeartbeatConfig config;
    private ScheduledFuture<?> sending;
    private ScheduledFuture<?> timeout;

    public WsConnection(HeartbeatConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    public synchronized void start() {
        stop();
        if (config.getInterval() > 0) {
            sending = TIMER.scheduleAtFixedRate(new HeartbeatSendTask(this), config.getInterval(), config.getInterval(), TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (sending != null) {
            sending.cancel(false);
            sending = null;
        }
        stopHeartbeat();
    }

    synchronized void startTimeoutCheck() {
        waitingHeartbeatAck.set(true);
        if (timeout != null) {
            timeout.cancel(false);
        }
        timeout = TIMER.schedule(new HeartbeatTimeoutTask(this), config.getTimeout(), TimeUnit.MILLISECONDS);
    }

    /** Anything heard from the server counts as the ack. */
    public void onHeartbeatAck() {
        waitingHeartbeatAck.set(false);
    }

    synchronized void stopHeartbeat() {
        waitingHeartbeatAck.set(false);
        if (timeout != null) {
            timeout.cancel(false);
            timeout = null;
        }
    }
}
