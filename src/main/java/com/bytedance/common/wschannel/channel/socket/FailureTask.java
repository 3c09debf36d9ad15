/*
 * Runnable that reports a connection failure to the channel's listener and then chooses what
 * happens next. result carries a URL and a delay, read as String and Long, for a scheduled retry.
 */
package com.bytedance.common.wschannel.channel.socket;

import android.util.Pair;

import com.bytedance.common.utility.Logger;

import com.bytedance.common.wschannel.channel.socket.transport.WebSocketConnection;

class FailureTask implements Runnable {
    final WsChannel.ChannelListener outer;
    final Pair result;
    final int code;
    final String host;
    final String reason;
    final WebSocketConnection socket;

    FailureTask(WsChannel.ChannelListener outer, String host, int code, String reason, WebSocketConnection socket, Pair result) {
        this.outer = outer;
        this.host = host;
        this.code = code;
        this.reason = reason;
        this.socket = socket;
        this.result = result;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onFailure--------");
        if (outer.outer.listener != null) {
            outer.outer.listener.onFailure(host, code, reason);
        }
        // The pending-reconnect check comes before the stale-socket check, so a requested
        // reconnect still runs when the failed socket was already replaced.
        if (outer.outer.reconnectPending) {
            outer.outer.reconnectPending = false;
            WsChannel.connect(outer.outer, outer.outer.urlRotator.getCurrentUrl());
        } else if (outer.outer.socket != socket) {
            Logger.d("WsChannelSdk_ok", "socket已过期");
        } else if (outer.shouldReconnect(code)) {
            outer.outer.heartbeat.stop();
            outer.outer.scheduleConnect(((Long) result.second).longValue(), (String) result.first, false);
        } else {
            WsChannel.setState(outer.outer, 2);
            outer.outer.reconnect();
        }
    }
}
