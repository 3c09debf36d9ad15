/*
 * Base callback class with empty default bodies, so subclasses override only the events they need.
 * ConnectCallback calls onOpen before the connection is opened and reading begins.
 */
package com.bytedance.common.wschannel.channel.socket.transport;

import okhttp3.Response;

import okio.ByteString;

public abstract class WebSocketListener {
    public void onOpen(WebSocketConnection webSocket, Response response) {
    }

    public void onFailure(WebSocketConnection webSocket, Throwable t, Response response) {
    }

    public void onBinaryMessage(WebSocketConnection webSocket, ByteString bytes) {
    }

    public void onTextMessage(WebSocketConnection webSocket, String text) {
    }

    public void onPong(WebSocketConnection webSocket, ByteString bytes) {
    }

    public void onClosing(WebSocketConnection webSocket, int code, String reason) {
    }

    public void onClosed(WebSocketConnection webSocket, int code, String reason) {
    }
}
