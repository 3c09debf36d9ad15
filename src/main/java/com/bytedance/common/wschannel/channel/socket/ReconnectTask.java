/*
 * Runnable that acts only when its socket is still the channel's current one: it cancels
 * reconnectGate if it is pending, and starts the heartbeat otherwise, never both.
 */
package com.bytedance.common.wschannel.channel.socket;

import com.bytedance.common.wschannel.channel.socket.transport.WebSocketConnection;

class ReconnectTask implements Runnable {
    final WsChannel.ChannelListener outer;
    final WebSocketConnection socket;

    ReconnectTask(WsChannel.ChannelListener outer, WebSocketConnection socket) {
        this.outer = outer;
        this.socket = socket;
    }

    @Override
    public void run() {
        if (socket != outer.outer.socket) {
            return;
        }
        if (outer.outer.reconnectGate.isPending()) {
            outer.outer.reconnectGate.cancel();
        } else {
            outer.outer.heartbeat.start();
        }
    }
}
