package com.bytedance.common.wschannel.channel.socket.transport;

import i.al;

import j.m;

/**
 * Callbacks for connection events; every method defaults to a no-op, so subclasses override only
 * what they need.
 */
public abstract class WebSocketListener {
    public void onOpen(WebSocketConnection webSocket, al response) {
    }

    public void onFailure(WebSocketConnection webSocket, Throwable t, al response) {
    }

    public void onBinaryMessage(WebSocketConnection webSocket, m bytes) {
    }

    public void onTextMessage(WebSocketConnection webSocket, String text) {
    }

    public void onPong(WebSocketConnection webSocket, m bytes) {
    }

    public void onClosing(WebSocketConnection webSocket, int code, String reason) {
    }

    public void onClosed(WebSocketConnection webSocket, int code, String reason) {
    }
}
