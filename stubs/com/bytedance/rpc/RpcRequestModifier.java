/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers, queries, base url and timeouts layered over the RpcConfig: a value set here wins, an
 * unset one (null, or a timeout below 0) falls back to the config.
 */
public class RpcRequestModifier extends RequestModifier {
    private RpcConfig mConfig;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mQueries = new LinkedHashMap<>();
    private String mBaseUrl;
    private long mConnectTimeout = -1;
    private long mWriteTimeout = -1;
    private long mReadTimeout = -1;

    RpcRequestModifier(RpcContext context) {
        mConfig = context.getRpcConfig();
    }

    /** A copy for one request, so its changes stay with that request. */
    RpcRequestModifier(RpcRequestModifier from) {
        synchronized (from) {
            mConfig = from.mConfig;
            mHeaders.putAll(from.mHeaders);
            mQueries.putAll(from.mQueries);
            mBaseUrl = from.mBaseUrl;
            mConnectTimeout = from.mConnectTimeout;
            mWriteTimeout = from.mWriteTimeout;
            mReadTimeout = from.mReadTimeout;
        }
    }

    @Override
    public synchronized void addHeader(String field, String value) {
        if (field != null && value != null) {
            mHeaders.put(field, value);
        }
    }

    @Override
    public synchronized void addQuery(String field, String value) {
        if (field != null && value != null) {
            mQueries.put(field, value);
        }
    }

    @Override
    public synchronized void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public synchronized void setTimeout(long connectTimeout, long writeTimeout, long readTimeout) {
        mConnectTimeout = connectTimeout;
        mWriteTimeout = writeTimeout;
        mReadTimeout = readTimeout;
    }

    @Override
    public synchronized String getBaseUrl() {
        return mBaseUrl != null ? mBaseUrl : mConfig.getBaseUrl();
    }

    @Override
    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(mHeaders);
    }

    @Override
    public synchronized Map<String, String> getQueries() {
        return new LinkedHashMap<>(mQueries);
    }

    public synchronized long getConnectTimeout() {
        return mConnectTimeout >= 0 ? mConnectTimeout : mConfig.getConnectTimeout();
    }

    public synchronized long getWriteTimeout() {
        return mWriteTimeout >= 0 ? mWriteTimeout : mConfig.getWriteTimeout();
    }

    public synchronized long getReadTimeout() {
        return mReadTimeout >= 0 ? mReadTimeout : mConfig.getReadTimeout();
    }

    synchronized void updateConfig(RpcConfig config) {
        if (config != null) {
            mConfig = config;
        }
    }
}
