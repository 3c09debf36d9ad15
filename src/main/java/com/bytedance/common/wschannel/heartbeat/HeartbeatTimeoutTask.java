/*
 * Handles an overdue heartbeat ack by stopping the heartbeat, then, if a client exists, asking it
 * to reconnect and reporting the connection as closed.
 */
package com.bytedance.common.wschannel.heartbeat;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.listener.WsStateDispatcher;

class HeartbeatTimeoutTask implements Runnable {

    final WsConnection connection;

    HeartbeatTimeoutTask(WsConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // getAndSet clears the flag in one atomic step, so a given missed ack triggers this once;
        // a false flag means nothing is done.
        if (connection.waitingHeartbeatAck.getAndSet(false)) {
            connection.stopHeartbeat();
            // 重连
            if (connection.client != null) {
                Logger.d("WsChannelSdk_ok", "心跳超时，准备断开重连");
                connection.client.reconnect();
                WsStateDispatcher.getInstance().onClosed();
            }
        }
    }
}
