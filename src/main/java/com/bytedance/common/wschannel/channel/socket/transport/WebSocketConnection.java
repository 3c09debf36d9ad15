package com.bytedance.common.wschannel.channel.socket.transport;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * Extends WebSocket with sending a binary payload.
 */
public interface WebSocketConnection extends WebSocket {
    void sendBinary(ByteString bytes);
}
