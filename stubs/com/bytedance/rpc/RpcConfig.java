/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.rpc.transport.TTNetTransportClientFactory;
import com.bytedance.rpc.transport.TransportClientFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Settings shared by every rpc service: base url, common headers and queries, timeouts, transport, executors. */
public class RpcConfig {
    private final String mBaseUrl;
    private final Map<String, String> mHeaders;
    private final Map<String, String> mQueries;
    private final boolean mRequestGzip;
    private final long mConnectTimeout;
    private final long mWriteTimeout;
    private final long mReadTimeout;
    private final TransportClientFactory mTransportClientFactory;
    private final Executor mExecutor;
    private final Executor mCallbackExecutor;

    RpcConfig(Builder b) {
        mBaseUrl = b.mBaseUrl;
        mHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(b.mHeaders));
        mQueries = Collections.unmodifiableMap(new LinkedHashMap<>(b.mQueries));
        mRequestGzip = b.mRequestGzip;
        mConnectTimeout = b.mConnectTimeout;
        mWriteTimeout = b.mWriteTimeout;
        mReadTimeout = b.mReadTimeout;
        mTransportClientFactory = b.mTransportClientFactory != null ? b.mTransportClientFactory : new TTNetTransportClientFactory();
        mExecutor = b.mExecutor != null ? b.mExecutor : Executors.newCachedThreadPool();
        mCallbackExecutor = b.mCallbackExecutor != null ? b.mCallbackExecutor : new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public Map<String, String> getQueries() {
        return mQueries;
    }

    public boolean isRequestGzip() {
        return mRequestGzip;
    }

    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    public long getWriteTimeout() {
        return mWriteTimeout;
    }

    public long getReadTimeout() {
        return mReadTimeout;
    }

    public TransportClientFactory getTransportClientFactory() {
        return mTransportClientFactory;
    }

    public Executor getExecutor() {
        return mExecutor;
    }

    public Executor getCallbackExecutor() {
        return mCallbackExecutor;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.mBaseUrl = mBaseUrl;
        b.mHeaders.putAll(mHeaders);
        b.mQueries.putAll(mQueries);
        b.mRequestGzip = mRequestGzip;
        b.mConnectTimeout = mConnectTimeout;
        b.mWriteTimeout = mWriteTimeout;
        b.mReadTimeout = mReadTimeout;
        b.mTransportClientFactory = mTransportClientFactory;
        b.mExecutor = mExecutor;
        b.mCallbackExecutor = mCallbackExecutor;
        return b;
    }

    public static class Builder {
        String mBaseUrl;
        final Map<String, String> mHeaders = new LinkedHashMap<>();
        final Map<String, String> mQueries = new LinkedHashMap<>();
        boolean mRequestGzip;
        long mConnectTimeout = 15000L;
        long mWriteTimeout = 15000L;
        long mReadTimeout = 15000L;
        TransportClientFactory mTransportClientFactory;
        Executor mExecutor;
        Executor mCallbackExecutor;

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder setRequestGzip(boolean gzip) {
            mRequestGzip = gzip;
            return this;
        }

        public Builder addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public Builder addQuery(String name, String value) {
            mQueries.put(name, value);
            return this;
        }

        public Builder setTimeout(long connectTimeout, long writeTimeout, long readTimeout) {
            mConnectTimeout = connectTimeout;
            mWriteTimeout = writeTimeout;
            mReadTimeout = readTimeout;
            return this;
        }

        public Builder setTransportClientFactory(TransportClientFactory factory) {
            mTransportClientFactory = factory;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            mExecutor = executor;
            return this;
        }

        public Builder setCallbackExecutor(Executor executor) {
            mCallbackExecutor = executor;
            return this;
        }

        public RpcConfig build() {
            return new RpcConfig(this);
        }
    }
}
