/*
 * Sends one heartbeat through the connection's client, starting the timeout check first, and does
 * nothing while the client is null.
 */
package com.bytedance.common.wschannel.heartbeat;

class HeartbeatSendTask implements Runnable {

    final WsConnection connection;

    HeartbeatSendTask(WsConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection.client != null) {
            connection.startTimeoutCheck();
            connection.client.sendHeartbeat();
        }
    }
}
