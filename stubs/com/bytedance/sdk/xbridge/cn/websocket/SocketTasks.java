// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the socket methods behind the IDLs of the tree, over the wschannel SDK.
package com.bytedance.sdk.xbridge.cn.websocket;

import com.bytedance.common.wschannel.channel.socket.WsChannel;
import com.bytedance.common.wschannel.channel.socket.retry.BackoffRetryStrategy;
import com.bytedance.sdk.xbridge.cn.api.EventEmitter;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkRequestHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/**
 * The pages' open sockets by socketTaskID. What a socket hears goes to its page as the events
 * "x.socketStatusChanged" {socketTaskID, status: connected|closed|failed, code, reason} and
 * "x.socketDataReceived" {socketTaskID, dataType: string|base64, data}.
 */
public final class SocketTasks {
    public static final String STATUS_EVENT = "x.socketStatusChanged";
    public static final String DATA_EVENT = "x.socketDataReceived";
    private static final ConcurrentHashMap<String, WsChannel> tasks = new ConcurrentHashMap<>();

    private SocketTasks() {
    }

    static String open(String url, final EventEmitter page) {
        final String id = UUID.randomUUID().toString();
        WsChannel channel = new WsChannel(Collections.singletonList(url), new BackoffRetryStrategy(0, 1000), null, new WsChannel.Listener() {
            @Override
            public void onOpen(String url) {
                emit(page, STATUS_EVENT, id, "status", "connected");
            }

            @Override
            public void onTextMessage(String text) {
                Map<String, Object> params = params(id, "dataType", "string");
                params.put("data", text);
                page.emit(DATA_EVENT, params);
            }

            @Override
            public void onBinaryMessage(ByteString bytes) {
                Map<String, Object> params = params(id, "dataType", "base64");
                params.put("data", bytes.base64());
                page.emit(DATA_EVENT, params);
            }

            @Override
            public void onClosed(String url, int code, String reason) {
                tasks.remove(id);
                Map<String, Object> params = params(id, "status", "closed");
                params.put("code", code);
                params.put("reason", reason);
                page.emit(STATUS_EVENT, params);
            }

            @Override
            public void onFailure(String url, int code, String reason) {
                tasks.remove(id);
                Map<String, Object> params = params(id, "status", "failed");
                params.put("code", code);
                params.put("reason", reason);
                page.emit(STATUS_EVENT, params);
            }
        }, NetworkRequestHelper.DefaultNetworkRequestHelper.getClient());
        tasks.put(id, channel);
        channel.connect();
        return id;
    }

    static WsChannel get(String id) {
        return id == null ? null : tasks.get(id);
    }

    static WsChannel remove(String id) {
        return id == null ? null : tasks.remove(id);
    }

    private static Map<String, Object> params(String id, String key, Object value) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("socketTaskID", id);
        params.put(key, value);
        return params;
    }

    private static void emit(EventEmitter page, String event, String id, String key, Object value) {
        page.emit(event, params(id, key, value));
    }
}
