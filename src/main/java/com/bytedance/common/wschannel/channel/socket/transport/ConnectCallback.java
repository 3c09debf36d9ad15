/*
 * okhttp Callback for the WebSocket upgrade request: on an accepted response it turns the exchange
 * into WebSocket streams, notifies the listener, opens the WebSocketImpl and starts its reader;
 * errors go to fail.
 */
package com.bytedance.common.wschannel.channel.socket.transport;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ProtocolException;

class ConnectCallback implements okhttp3.Callback {
    final WebSocketImpl reader;
    final Request request;

    ConnectCallback(WebSocketImpl reader, Request request) {
        this.reader = reader;
        this.request = request;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException t) {
        reader.fail(t, null);
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        try {
            reader.checkResponse(response);
        } catch (ProtocolException e) {
            // A rejected handshake passes the response to fail, then releases it.
            reader.fail(e, response);
            okhttp3.internal.Util.closeQuietly(response);
            return;
        }
        okhttp3.internal.connection.Exchange exchange = okhttp3.internal.Internal.instance.exchange(response);
        // The upgraded connection now belongs to this WebSocket, so okhttp must not reuse it for
        // other exchanges.
        exchange.noNewExchangesOnConnection();
        okhttp3.internal.ws.RealWebSocket.Streams streams;
        try {
            streams = exchange.newWebSocketStreams();
        } catch (IOException e) {
            reader.fail(e, response);
            return;
        }
        try {
            if (reader.listener != null) {
                reader.listener.onOpen(reader, response);
            }
            reader.open(new StringBuilder(String.valueOf("OkHttp")).toString() + " WebSocket " + request.url().redact(), streams);
            // Clears the read timeout so the reading thread can block between frames.
            exchange.connection().socket().setSoTimeout(0);
            reader.startReading();
        } catch (Exception e) {
            reader.fail(e, null);
        }
    }
}
