// Stand-in for the websocket channel SDK's transport (com.bytedance.common.wschannel), written from
// ConnectCallback and ReadLoop: the upgrade is made by ConnectCallback, frames are read and written by
// OkHttp's RealWebSocket.
package com.bytedance.common.wschannel.channel.socket.transport;

import java.io.IOException;
import java.net.ProtocolException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;
import okhttp3.internal.ws.RealWebSocket;
import okio.ByteString;

/** One websocket connection; its events go to the transport WebSocketListener. */
public final class WebSocketImpl implements WebSocketConnection {
    private static final String ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final ExecutorService READERS = Executors.newCachedThreadPool();

    final WebSocketListener listener;
    private final Request request;
    private final String key;
    private final RealWebSocket real;
    private Call call;

    public WebSocketImpl(Request request, final WebSocketListener listener, long pingIntervalMillis) {
        this.request = request;
        this.listener = listener;
        Random random = new SecureRandom();
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.key = ByteString.of(nonce).base64();
        this.real = new RealWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                listener.onTextMessage(WebSocketImpl.this, text);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
                listener.onBinaryMessage(WebSocketImpl.this, bytes);
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                listener.onClosing(WebSocketImpl.this, code, reason);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                listener.onClosed(WebSocketImpl.this, code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                listener.onFailure(WebSocketImpl.this, t, response);
            }
        }, random, pingIntervalMillis);
    }

    /** Sends the upgrade request; ConnectCallback opens the socket when the server agrees. */
    public void connect(OkHttpClient client) {
        OkHttpClient wsClient = client.newBuilder().eventListener(EventListener.NONE)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        Request upgrade = request.newBuilder()
                .header("Upgrade", "websocket")
                .header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", key)
                .header("Sec-WebSocket-Version", "13")
                .build();
        call = Internal.instance.newWebSocketCall(wsClient, upgrade);
        call.enqueue(new ConnectCallback(this, upgrade));
    }

    void checkResponse(Response response) throws ProtocolException {
        if (response.code() != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + response.code() + " " + response.message() + "'");
        }
        if (!"Upgrade".equalsIgnoreCase(response.header("Connection"))) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '" + response.header("Connection") + "'");
        }
        if (!"websocket".equalsIgnoreCase(response.header("Upgrade"))) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '" + response.header("Upgrade") + "'");
        }
        String accept = ByteString.encodeUtf8(key + ACCEPT_MAGIC).sha1().base64();
        if (!accept.equals(response.header("Sec-WebSocket-Accept"))) {
            throw new ProtocolException("Expected 'Sec-WebSocket-Accept' header value '" + accept + "' but was '" + response.header("Sec-WebSocket-Accept") + "'");
        }
    }

    void open(String name, RealWebSocket.Streams streams) throws IOException {
        real.initReaderAndWriter(name, streams);
    }

    void startReading() {
        READERS.execute(new ReadLoop(this));
    }

    /** Reads frames until the connection closes; false then ends the read loop. */
    boolean processNextFrame() throws IOException {
        // Unlike OkHttp's RealWebSocket.processNextFrame, which reads one frame per call and
        // reports whether to keep reading, this blocks in loopReader until a close frame arrives,
        // so a read loop makes only one call. A read error is thrown to the caller here; OkHttp's
        // version instead catches it and fails the socket.
        real.loopReader();
        return false;
    }

    void fail(Exception e, Response response) {
        real.failWebSocket(e, response);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public long queueSize() {
        return real.queueSize();
    }

    @Override
    public boolean send(String text) {
        return real.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return real.send(bytes);
    }

    @Override
    public void sendBinary(ByteString bytes) {
        real.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return real.close(code, reason);
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        real.cancel();
    }
}
