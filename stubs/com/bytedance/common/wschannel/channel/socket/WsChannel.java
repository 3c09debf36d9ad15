// Stand-in for the websocket channel SDK (com.bytedance.common.wschannel), written from the channel
// tasks of the tree (ClosedTask, FailureTask, ReconnectTask, the message tasks) and UrlRotator.
package com.bytedance.common.wschannel.channel.socket;

import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.socket.retry.RetryStrategy;
import com.bytedance.common.wschannel.channel.socket.transport.WebSocketConnection;
import com.bytedance.common.wschannel.channel.socket.transport.WebSocketImpl;
import com.bytedance.common.wschannel.channel.socket.transport.WebSocketListener;
import com.bytedance.common.wschannel.heartbeat.HeartbeatConfig;
import com.bytedance.common.wschannel.heartbeat.WsConnection;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/**
 * A websocket channel over a list of urls: it connects to the current url, reports what the server
 * sends, keeps a heartbeat and, unless the user closed it, reconnects as the retry strategy says,
 * moving on to the next url when one is used up. Events run in order on the channel's own thread.
 */
public final class WsChannel implements WsConnection.Client {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_CLOSED = 3;
    public static final int STATE_CONNECTED = 4;
    public static final int STATE_CLOSING = 6;
    private static final ScheduledExecutorService RECONNECTS = Executors.newSingleThreadScheduledExecutor();

    /** What the owner of the channel hears. */
    public interface Listener {
        void onOpen(String url);

        void onTextMessage(String text);

        void onBinaryMessage(ByteString bytes);

        void onClosed(String url, int code, String reason);

        void onFailure(String url, int code, String reason);
    }

    final Listener listener;
    final UrlRotator urlRotator;
    final WsConnection heartbeat;
    final ReconnectGate reconnectGate = new ReconnectGate();
    volatile WebSocketConnection socket;
    volatile boolean reconnectPending;
    volatile boolean closedByUser;
    private volatile int state = STATE_IDLE;
    private final OkHttpClient client;
    private final ExecutorService events = Executors.newSingleThreadExecutor();

    public WsChannel(List<String> urls, RetryStrategy retryStrategy, HeartbeatConfig heartbeatConfig, Listener listener, OkHttpClient client) {
        this.urlRotator = new UrlRotator(urls, retryStrategy);
        this.heartbeat = new WsConnection(heartbeatConfig != null ? heartbeatConfig : new HeartbeatConfig().createDefault(), this);
        this.listener = listener;
        this.client = client;
    }

    public void connect() {
        closedByUser = false;
        urlRotator.reset();
        connect(this, urlRotator.getCurrentUrl());
    }

    static void connect(WsChannel channel, String url) {
        if (url == null || url.isEmpty() || channel.closedByUser) {
            return;
        }
        setState(channel, STATE_CONNECTING);
        WebSocketImpl socket = new WebSocketImpl(new Request.Builder().url(url).build(), channel.new ChannelListener(url), 0);
        channel.socket = socket;
        socket.connect(channel.client);
    }

    static void setState(WsChannel channel, int state) {
        Logger.d("WsChannelSdk_ok", "state " + channel.state + " -> " + state);
        channel.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean sendText(String text) {
        WebSocketConnection current = socket;
        return current != null && state == STATE_CONNECTED && current.send(text);
    }

    public boolean sendBinary(ByteString bytes) {
        WebSocketConnection current = socket;
        return current != null && state == STATE_CONNECTED && current.send(bytes);
    }

    /** Closes for good: no reconnect follows. */
    public void close(int code, String reason) {
        closedByUser = true;
        reconnectGate.cancel();
        heartbeat.stop();
        WebSocketConnection current = socket;
        if (current != null) {
            setState(this, STATE_CLOSING);
            current.close(code, reason);
        }
    }

    /** Connects again after the retry strategy's delay, to the url it picks; "" or a closed channel stops. */
    void scheduleConnect(long delayMillis, final String url, boolean afterClose) {
        if (closedByUser || url == null || url.isEmpty() || delayMillis < 0) {
            setState(this, afterClose ? STATE_CLOSED : STATE_FAILED);
            return;
        }
        reconnectGate.schedule(() -> connect(this, url), delayMillis);
    }

    @Override
    public void reconnect() {
        if (closedByUser) {
            return;
        }
        WebSocketConnection current = socket;
        if (current != null && state == STATE_CONNECTED) {
            reconnectPending = true;
            current.cancel();
            return;
        }
        Pair<String, Long> next = urlRotator.pickUrl(null);
        scheduleConnect(next.second, next.first, false);
    }

    @Override
    public void sendHeartbeat() {
        WebSocketConnection current = socket;
        if (current != null) {
            current.sendBinary(ByteString.EMPTY);
        }
    }

    /** A pending reconnect, cancelled when a connection opens first. */
    static final class ReconnectGate {
        private ScheduledFuture<?> pending;

        synchronized void schedule(Runnable connect, long delayMillis) {
            cancel();
            pending = RECONNECTS.schedule(connect, delayMillis, TimeUnit.MILLISECONDS);
        }

        synchronized boolean isPending() {
            return pending != null && !pending.isDone();
        }

        synchronized void cancel() {
            if (pending != null) {
                pending.cancel(false);
                pending = null;
            }
        }
    }

    /** The transport's events for one connection, handed to the channel's thread as tasks. */
    final class ChannelListener extends WebSocketListener {
        final WsChannel outer = WsChannel.this;
        private final String url;

        ChannelListener(String url) {
            this.url = url;
        }

        /** A network error or a server error is worth another try; a refused request is not. */
        boolean shouldReconnect(int code) {
            return code < 400 || code >= 500;
        }

        @Override
        public void onOpen(WebSocketConnection webSocket, Response response) {
            events.execute(() -> {
                if (outer.socket != webSocket) {
                    return;
                }
                setState(outer, STATE_CONNECTED);
                outer.urlRotator.reset();
                if (outer.listener != null) {
                    outer.listener.onOpen(url);
                }
            });
            events.execute(new ReconnectTask(this, webSocket));
        }

        @Override
        public void onTextMessage(WebSocketConnection webSocket, String text) {
            outer.heartbeat.onHeartbeatAck();
            events.execute(new TextMessageTask(this, text));
        }

        @Override
        public void onBinaryMessage(WebSocketConnection webSocket, ByteString bytes) {
            outer.heartbeat.onHeartbeatAck();
            events.execute(new BinaryMessageTask(this, bytes));
        }

        @Override
        public void onClosing(WebSocketConnection webSocket, int code, String reason) {
            webSocket.close(code, reason);
            events.execute(new ClosingTask(this));
        }

        @Override
        public void onClosed(WebSocketConnection webSocket, int code, String reason) {
            events.execute(new ClosedTask(this, webSocket, url, code, reason));
        }

        @Override
        public void onFailure(WebSocketConnection webSocket, Throwable t, Response response) {
            int code = response != null ? response.code() : -1;
            String reason = t != null && t.getMessage() != null ? t.getMessage() : "failure";
            Pair<String, Long> next = outer.urlRotator.pickUrl(response);
            events.execute(new FailureTask(this, url, code, reason, webSocket, next));
        }
    }
}
