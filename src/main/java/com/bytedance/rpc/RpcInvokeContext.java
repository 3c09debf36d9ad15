/*
 * Layers per-proxy settings over a shared RpcContext: its own headers, query values, base URL and
 * timeouts go to an RpcRequestModifier built from the same RpcContext, and its own RpcInterceptor
 * list is added to the shared one. When a request is built, collectCommonParams merges the
 * config's headers and queries and then those registered for the bizType. The get*Interceptors
 * methods return array snapshots taken under each list's lock, so callers can iterate while other
 * threads add or remove interceptors.
 */
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.rpc.callback.RpcInterceptor;
import com.bytedance.rpc.callback.RpcInvokeInterceptor;
import com.bytedance.rpc.transport.TransportRequestInterceptor;
import com.bytedance.rpc.transport.TransportResultInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The RpcInvokeContext holds the Data and Functions of a Rpc Proxy.
 * It combines its own data and functions with those of the shared RpcContext.
 */
public class RpcInvokeContext {

    /**
     * Interceptors for this proxy only; getRpcInterceptors places them after the shared ones, and
     * every add, remove and snapshot locks on this list.
     */
    private final List<RpcInterceptor> mRpcInterceptorList = new ArrayList<>(4);

    private RpcContext mContext;
    private RpcRequestModifier mModifier;

    RpcInvokeContext(RpcContext context) {
        mContext = context;
        mModifier = new RpcRequestModifier(context);
    }

    /**
     * Add a header specific to this Rpc Service.
     *
     * @param field header key
     * @param value header value.
     */
    public void addHeader(String field, String value) {
        mModifier.addHeader(field, value);
    }

    /**
     * Add a query specific to this Rpc Service.
     *
     * @param field query key
     * @param value query value.
     */
    public void addQuery(String field, String value) {
        mModifier.addQuery(field, value);
    }

    /**
     * Add a {@link RpcInterceptor} to current Context
     *
     * @param rpcInterceptor rpcInterceptor
     * @see RpcInterceptor
     */
    public void addRpcInterceptor(RpcInterceptor rpcInterceptor) {
        if (rpcInterceptor == null) {
            return;
        }
        synchronized (mRpcInterceptorList) {
            // Duplicates by equals are skipped, so an interceptor appears at most once and a
            // single remove takes it out entirely.
            if (!mRpcInterceptorList.contains(rpcInterceptor)) {
                mRpcInterceptorList.add(rpcInterceptor);
            }
        }
    }

    /**
     * Config values go in first and bizType values after, so on an equal key the bizType value
     * wins: config header a=1 and bizType header a=2 leave a=2. A null bizType returns true with
     * only config values; otherwise the result is RpcContext's, and on false the maps still hold
     * the config values.
     */
    boolean collectCommonParams(String bizType, Map<String, String> headers, Map<String, String> queries) {
        RpcConfig config = getRpcConfig();
        headers.putAll(config.getHeaders());
        queries.putAll(config.getQueries());
        if (bizType == null) {
            return true;
        } else {
            return mContext.collectCommonParams(bizType,headers, queries);
        }
    }

    Application getApplication() {
        return mContext.getApplicationContext();
    }

    RpcRequestModifier getModifier() {
        return mModifier;
    }

    /**
     * Returns a value only when all three timeouts are positive: 10000, 15000 and 15000 give 10000
     * + 15000 + 15000 + 100 = 40100. If any of them is zero or negative, the result is 0.
     */
    public long getMonitorTimeout() {
        long connectTimeout = mModifier.getConnectTimeout();
        long writeTimeout = mModifier.getWriteTimeout();
        long readTimeout = mModifier.getReadTimeout();
        long monitorTimeout = 0L;
        if ((connectTimeout > 0L) && (readTimeout > 0L) && (writeTimeout >0L)) {
            monitorTimeout = connectTimeout + readTimeout + writeTimeout + 100;
        }
        return monitorTimeout;
    }

    RpcConfig getRpcConfig() {
        return mContext.getRpcConfig();
    }

    RpcInterceptor[] getRpcInterceptors() {
        RpcInterceptor[] rpcInterceptors;

        List<RpcInterceptor> interceptors = mContext.getRpcInterceptors();
        List<RpcInterceptor> customInterceptors = mRpcInterceptorList;
        // Passing a zero-length array makes toArray return a new array of the right type; if the
        // shared list is null, the result holds only the custom interceptors.
        RpcInterceptor[] sharedArray = new RpcInterceptor[0];
        if (interceptors != null) {
            // RpcContext adds and removes its interceptors under this list's lock.
            synchronized (interceptors) {
                sharedArray = interceptors.toArray(sharedArray);
            }
        }
        RpcInterceptor[] customArray;
        synchronized (mRpcInterceptorList) {
            customArray = customInterceptors.toArray(new RpcInterceptor[0]);
        }
        int interceptorCount = sharedArray.length;
        int customInterceptorCount = customArray.length;
        // Shared interceptors come first and custom ones follow: 2 shared and 1 custom give a
        // length of 3, with the custom one at index 2.
        rpcInterceptors = new RpcInterceptor[interceptorCount + customInterceptorCount];

        if (interceptorCount > 0) {
            // Each list is copied to its own array first, so the result is sized from those copies.
            System.arraycopy(sharedArray, 0, rpcInterceptors, 0, interceptorCount);
        }

        if (customInterceptorCount > 0) {
            System.arraycopy(customArray, 0, rpcInterceptors, interceptorCount, customInterceptorCount);
        }

        return rpcInterceptors;
    }

    RpcInvokeInterceptor[] getRpcInvokeInterceptors() {
        List<RpcInvokeInterceptor> interceptors = mContext.getRpcInvokeInterceptors();
        // The result is never null; it is empty when RpcContext has no list or the list has no
        // entries.
        RpcInvokeInterceptor[] interceptorArray = new RpcInvokeInterceptor[0];
        if (interceptors != null) {
            synchronized (interceptors) {
                interceptorArray = interceptors.toArray(interceptorArray);
            }
        }
        return interceptorArray;
    }

    TransportRequestInterceptor[] getTransportRequestInterceptors() {
        List<TransportRequestInterceptor> interceptors = mContext.getTransportRequestInterceptors();
        TransportRequestInterceptor[] interceptorArray = new TransportRequestInterceptor[0];
        if (interceptors != null) {
            synchronized (interceptors) {
                interceptorArray = interceptors.toArray(interceptorArray);
            }
        }
        return interceptorArray;
    }

    TransportResultInterceptor[] getTransportResultInterceptors() {
        List<TransportResultInterceptor> interceptors = mContext.getTransportResultInterceptors();
        TransportResultInterceptor[] interceptorArray = new TransportResultInterceptor[0];
        if (interceptors != null) {
            synchronized (interceptors) {
                interceptorArray = interceptors.toArray(interceptorArray);
            }
        }
        return interceptorArray;
    }

    /**
     * Remove a {@link RpcInterceptor} from a List of RpcInterceptor from current Context
     *
     * @param interceptor Interceptor
     * @see RpcInterceptor
     */
    public void removeRpcInterceptor(RpcInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        synchronized (mRpcInterceptorList) {
            mRpcInterceptorList.remove(interceptor);
        }
    }

    public void setBaseUrl(String baseUrl) {
        mModifier.setBaseUrl(baseUrl);
    }

    /**
     * The three values are forwarded unchanged; getMonitorTimeout later reads them back from the
     * modifier.
     */
    public void setTimeout(long connectTimeout, long writeTimeout, long readTimeout) {
        mModifier.setTimeout(connectTimeout, writeTimeout, readTimeout);
    }

    /**
     * Only the modifier receives the new config; getRpcConfig and collectCommonParams still read
     * the config held by RpcContext.
     */
    void updateConfig(RpcConfig config) {
        mModifier.updateConfig(config);
    }
}
