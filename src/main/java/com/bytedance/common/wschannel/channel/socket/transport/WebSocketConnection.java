package com.bytedance.common.wschannel.channel.socket.transport;

import i.aq;

import j.m;

/**
 * Extends aq with sending a binary payload.
 */
public interface WebSocketConnection extends aq {
    void sendBinary(m mVar);
}
