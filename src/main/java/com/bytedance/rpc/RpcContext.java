package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.rpc.callback.RpcInterceptor;
import com.bytedance.rpc.callback.RpcInvokeInterceptor;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.transport.TransportRequestInterceptor;
import com.bytedance.rpc.transport.TransportResultInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RpcContext holds the global Data and Functions of a Rpc Service.
 * Multiple RpcInvokeContext instances can reference the same RpcContext instance.
 * Interceptors and common parameters are added or removed through the provided methods,
 * and RpcInvokeContext copies them when building a Rpc Request.
 */
public class RpcContext {

    private final Application mApplicationContext;
    private RpcConfig mConfig;

    private final List<RpcInterceptor> mRpcInterceptorList = new ArrayList<>(4);
    private final List<TransportRequestInterceptor> mTransportRequestInterceptorList = new ArrayList<>(2);
    private final List<TransportResultInterceptor> mTransportResultInterceptorList = new ArrayList<>(2);
    private final List<RpcInvokeInterceptor> mRpcInvokeInterceptor = new ArrayList<RpcInvokeInterceptor>(2);

    /**
     * Registered biz models that have not been turned into headers and queries yet. This map's
     * monitor also guards the two maps below.
     */
    private final Map<String, Object> mCommonParams = new HashMap<String, Object>(4);
    /**
     * Per bizType, the headers and queries dumped from its model. collectCommonParams fills these
     * on first use.
     */
    private final Map<String, Map<String, String>> mCommonHeaders = new HashMap<String, Map<String, String>>(2);
    private final Map<String, Map<String, String>> mCommonQueries = new HashMap<String, Map<String, String>>(2);

    /**
     * Package-private, so only this package builds it. The application is fixed here, but the
     * config can later be replaced through updateRpcConfig.
     */
    RpcContext(Application applicationContext, RpcConfig config) {
        mApplicationContext = applicationContext;
        mConfig = config;
    }

    /**
     * Dumps the model into fresh header and query maps and caches them under key, replacing any
     * earlier entry. Runs only while the mCommonParams lock is held.
     */
    private void loadCommonParams(String key, Object mode) {
        HashMap<String, String> commonHeaders = new HashMap<String, String>(8);
        HashMap<String, String> commonQueries = new HashMap<String, String>(8);
        SerializeManager.dump(mode, commonHeaders, commonQueries, null);
        mCommonHeaders.put(key, commonHeaders);
        mCommonQueries.put(key, commonQueries);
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
            // Each interceptor is kept at most once, judged by equals, and the list keeps the
            // order in which they were added.
            if (!mRpcInterceptorList.contains(rpcInterceptor)) {
                mRpcInterceptorList.add(rpcInterceptor);
            }
        }
    }

    /**
     * Add a {@link RpcInvokeInterceptor} to current Context
     *
     * @param rpcInvokeInterceptor rpcInvokeInterceptor
     * @see RpcInvokeInterceptor
     */
    public void addRpcInvokeInterceptor(RpcInvokeInterceptor rpcInvokeInterceptor) {
        if (rpcInvokeInterceptor == null) {
            return;
        }
        synchronized (mRpcInvokeInterceptor) {
            if (!mRpcInvokeInterceptor.contains(rpcInvokeInterceptor)) {
                mRpcInvokeInterceptor.add(rpcInvokeInterceptor);
            }
        }
    }

    /**
     * Add a {@link TransportRequestInterceptor} to current Context
     *
     * @param transportInterceptor transportInterceptor
     * @see TransportRequestInterceptor
     */
    public void addTransportRequestInterceptor(TransportRequestInterceptor transportInterceptor) {
        if (transportInterceptor == null) {
            return;
        }
        synchronized (mTransportRequestInterceptorList) {
            if (!mTransportRequestInterceptorList.contains(transportInterceptor)) {
                mTransportRequestInterceptorList.add(transportInterceptor);
            }
        }
    }

    /**
     * Add a {@link TransportResultInterceptor} to current Context
     *
     * @param transportInterceptor transportInterceptor
     * @see TransportResultInterceptor
     */
    public void addTransportResultInterceptor(TransportResultInterceptor transportInterceptor) {
        if (transportInterceptor == null) {
            return;
        }
        synchronized (mTransportResultInterceptorList) {
            if (!mTransportResultInterceptorList.contains(transportInterceptor)) {
                mTransportResultInterceptorList.add(transportInterceptor);
            }
        }
    }

    /**
     * Adds the common headers and queries of bizType to the caller's maps, overwriting equal keys.
     * A pending model is dumped on first use and then served from the cache. Returns false,
     * leaving the caller's maps untouched, when nothing is registered for bizType.
     */
    boolean collectCommonParams(String bizType, Map<String, String> commonHeaders, Map<String, String> commonQueries) {
        synchronized (mCommonParams) {
            Map<String, String> headers = mCommonHeaders.get(bizType);
            Map<String, String> queries = mCommonQueries.get(bizType);

            if (headers == null || queries == null) {
                // Removing the model means it is dumped only once; later calls read only the
                // cached maps.
                Object model = mCommonParams.remove(bizType);
                if (model != null) {
                    loadCommonParams(bizType, model);
                    headers = mCommonHeaders.get(bizType);
                    queries = mCommonQueries.get(bizType);
                }
            }

            if (headers == null || queries == null) {
                return false;
            }

            commonHeaders.putAll(headers);
            commonQueries.putAll(queries);

            return true;
        }
    }

    /**
     * Get Android Application Context.
     * @return Android Application Context.
     */
    public Application getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Get the current Rpc Config of this Context.
     * @return Rpc Config
     */
    public RpcConfig getRpcConfig() {
        return mConfig;
    }

    /**
     * These getters hand out the live lists, not copies. RpcInvokeContext copies them into arrays
     * for each request.
     */
    List<RpcInterceptor> getRpcInterceptors() {
        return mRpcInterceptorList;
    }

    List<RpcInvokeInterceptor> getRpcInvokeInterceptors() {
        return mRpcInvokeInterceptor;
    }

    List<TransportRequestInterceptor> getTransportRequestInterceptors() {
        return mTransportRequestInterceptorList;
    }

    List<TransportResultInterceptor> getTransportResultInterceptors() {
        return mTransportResultInterceptorList;
    }

    /**
     * Stores the model for bizType, to be dumped on the next collectCommonParams call. When a
     * model was still pending or maps were already cached under the same key, the cached maps for
     * that key are removed and cleared as well.
     */
    void registerBizModel(String bizType, Object model) {
        synchronized (mCommonParams) {

            Object oldModel = mCommonParams.put(bizType, model);

            if (oldModel != null || mCommonHeaders.containsKey(bizType) || mCommonQueries.containsKey(bizType)) {
                Map<String, String> headers = mCommonHeaders.remove(bizType);
                Map<String, String> queries = mCommonQueries.remove(bizType);

                if (headers != null) {
                    headers.clear();
                }

                if (queries != null) {
                    queries.clear();
                }
            }
        }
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

    /**
     * Remove a {@link RpcInvokeInterceptor} from a List of RpcInvokeInterceptor from current Context
     *
     * @param interceptor Interceptor
     * @see RpcInvokeInterceptor
     */
    public void removeRpcInvokeInterceptor(RpcInvokeInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        synchronized (mRpcInvokeInterceptor) {
            mRpcInvokeInterceptor.remove(interceptor);
        }
    }

    /**
     * Remove a {@link TransportRequestInterceptor} from a List of TransportRequestInterceptor from current Context
     *
     * @param transportInterceptor Interceptor
     * @see TransportRequestInterceptor
     */
    public void removeTransportRequestInterceptor(TransportRequestInterceptor transportInterceptor) {
        if (transportInterceptor == null) {
            return;
        }
        synchronized (mTransportRequestInterceptorList) {
            mTransportRequestInterceptorList.remove(transportInterceptor);
        }
    }

    /**
     * Remove a {@link TransportResultInterceptor} from a List of TransportResultInterceptor from current Context
     *
     * @param transportInterceptor Interceptor
     * @see TransportResultInterceptor
     */
    public void removeTransportResultInterceptor(TransportResultInterceptor transportInterceptor) {
        if (transportInterceptor == null) {
            return;
        }
        synchronized (mTransportResultInterceptorList) {
            mTransportResultInterceptorList.remove(transportInterceptor);
        }
    }

    /**
     * Replaces the reference only; later getRpcConfig calls see the new config.
     */
    void updateRpcConfig(RpcConfig config) {
        this.mConfig = config;
    }
}
