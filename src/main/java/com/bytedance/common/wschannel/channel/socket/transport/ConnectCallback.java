package com.bytedance.common.wschannel.channel.socket.transport;

import i.ai;
import i.al;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Completes the upgrade handshake for an HTTP call, then starts the frame reader.
 */
class ConnectCallback implements i.g_2 {
    final WebSocketImpl reader;
    final ai request;

    ConnectCallback(WebSocketImpl reader, ai request) {
        this.reader = reader;
        this.request = request;
    }

    @Override
    public void onFailure(i.f_2 call, IOException t) {
        reader.fail(t, null);
    }

    @Override
    public void onResponse(i.f_2 call, al response) throws Throwable {
        try {
            // A rejected handshake reports failure and returns without opening streams.
            reader.checkResponse(response);
        } catch (ProtocolException e2) {
            reader.fail(e2, response);
            i.a.c_2.a(response);
            return;
        }
        i.a.b.h_2 exchange = i.a.a_2.a.a(call);
        exchange.e();
        i.a.j.a_2.a_3 streams = exchange.c().a(exchange);
        try {
            if (reader.listener != null) {
                // onOpen fires before open(), so the listener sees the connection before reading
                // starts.
                reader.listener.onOpen(reader, response);
            }
            reader.open(new StringBuilder(String.valueOf("OkHttp")).toString() + " WebSocket " + request.a().m(), streams);
            // Zero disables the read timeout, because an open socket may stay idle between frames.
            exchange.c().b().setSoTimeout(0);
            reader.startReading();
        } catch (Exception e) {
            reader.fail(e, null);
        }
    }
}
