/*
 * Runnable that reacts to a closed WebSocketConnection by resetting its channel, outer.outer, and
 * deciding whether to reconnect. The socket identity check ignores closes from sockets already
 * replaced. For the current socket it sets state 3, clears the socket, stops the heartbeat and
 * notifies the listener.
 */
package com.bytedance.common.wschannel.channel.socket;

import android.util.Pair;

import com.bytedance.common.utility.Logger;

import com.bytedance.common.wschannel.channel.socket.transport.WebSocketConnection;

class ClosedTask implements Runnable {
    final WsChannel.ChannelListener outer;
    final int code;
    final String reason;
    final WebSocketConnection socket;
    final String url;

    ClosedTask(WsChannel.ChannelListener outer, WebSocketConnection socket, String url, int code, String reason) {
        this.outer = outer;
        this.socket = socket;
        this.url = url;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onClosed--------");
        // Only react if the closed socket is still the current one.
        if (outer.outer.socket == socket) {
            WsChannel.setState(outer.outer, 3);
            outer.outer.socket = null;
            outer.outer.heartbeat.stop();
            if (outer.outer.listener != null) {
                outer.outer.listener.onClosed(url, code, reason);
            }
            // A pending reconnect takes priority and connects at once to the current URL.
            // Otherwise, unless the user closed the channel, the rotator picks a URL and delay
            // without a response to inspect.
            if (outer.outer.reconnectPending) {
                outer.outer.reconnectPending = false;
                WsChannel.connect(outer.outer, outer.outer.urlRotator.getCurrentUrl());
            } else if (!outer.outer.closedByUser) {
                Pair<String, Long> checkResult = outer.outer.urlRotator.pickUrl(null);
                outer.outer.scheduleConnect(checkResult.second.longValue(), checkResult.first, true);
            }
        }
    }
}
