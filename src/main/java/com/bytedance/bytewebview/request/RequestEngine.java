/*
 * Fetches requests through a caller-supplied service, sharing work between requests with the same
 * key. fetch wraps the request and dispatch picks a path: a prefetch is sent directly; any other
 * request first takes a cached result, then joins an in-flight send of its key, and otherwise is
 * sent. The service's answer comes back through ResponseHandler to complete, which notifies the
 * caller and either hands the result to a waiting follower or caches it. Each wrapper records
 * timings that are logged and reported when it ends.
 */
package com.bytedance.bytewebview.request;

import android.os.SystemClock;
import android.util.LruCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;

public class RequestEngine {
    /**
     * Sizes are measured in characters by ResponseCache, up to 1024 * 1024.
     */
    private final LruCache<String, Result> responseCache;
    /**
     * Holds one record per key with a non-prefetch send in flight; concurrent because completion
     * may run on the service's thread.
     */
    private final Map<String, PendingRequest> pendingRequests;

    private RequestEngine() {
        responseCache = new ResponseCache(this, 1024 * 1024);
        pendingRequests = new ConcurrentHashMap<String, PendingRequest>();
    }

    /**
     * Holder idiom: the instance is built on first use of InstanceHolder.
     */
    public static RequestEngine getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Prefetch sends register no record, so nothing can join them and their results are not
     * cached.
     */
    private void sendRequest(RequestWrapper wrapper) {
        // A request with a shared key becomes the active one that same-key calls join.
        if (!wrapper.isPrefetch()) {
            PendingRequest pending = new PendingRequest();
            pending.active = wrapper;
            pendingRequests.put(wrapper.getKey(), pending);
        }
        // Net start is marked before handing off; ResponseHandler marks the end when the service
        // answers.
        wrapper.costInfo.markNetStart();
        wrapper.service.handle(wrapper.request, new ResponseHandler(this, wrapper));
    }


    /**
     * Category holds the error code (0 on success) and the cache flag as 1 or 0; metrics are
     * durations in milliseconds.
     */
    private static void reportFetchEvent(int errorCode, boolean cacheHit, long cacheCost, long netCost, long totalCost, String url) {
        JSONObject VAL_CATEGORY = new JSONObject();
        JSONObject VAL_METRIC = new JSONObject();
        JSONObject VAL_EXTRA = new JSONObject();
        try {
            VAL_CATEGORY.put("errorCode", errorCode);
            VAL_CATEGORY.put("cache", cacheHit ? 1 : 0);
            VAL_METRIC.put("cacheTime", cacheCost);
            VAL_METRIC.put("netTime", netCost);
            VAL_METRIC.put("total", totalCost);
            VAL_EXTRA.put("baseUrl", url);
            BwMonitor.reportEvent("bw_event_fetch_jsb", VAL_CATEGORY, VAL_METRIC, VAL_EXTRA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A record takes at most one follower; a second caller while one is queued gets false and
     * sends its own request.
     */
    private boolean joinPendingRequest(RequestWrapper wrapper) {
        String uuid = wrapper.getKey();
        PendingRequest pending = pendingRequests.get(uuid);
        if (pending == null) {
            return false;
        }
        synchronized (pending) {
            // complete clears active under this lock, so a record already being completed refuses
            // new followers.
            if (pending.active == null) {
                return false;
            }
            if (pending.queued != null) {
                return false;
            }
            pending.queued = wrapper;
            return true;
        }
    }

    private Result getCachedResult(RequestWrapper wrapper) {
        // remove makes each cached result usable by a single fetch.
        Result cacheResult = responseCache.remove(wrapper.getKey());
        if (cacheResult != null) {
            // Compares wall-clock times: a result stored at 1000 and read at 12000 is 11000 ms
            // old, over 10000, so null is returned and the entry is already gone.
            if (System.currentTimeMillis() - cacheResult.timestamp > 10000) {
                return null;
            }
        }
        return cacheResult;
    }

    /**
     * Order matters: cache, then join, then send, so a fresh cached result never triggers a
     * network call.
     */
    private void dispatch(RequestWrapper wrapper) {
        if (wrapper.isPrefetch()) {
            sendRequest(wrapper);
            return;
        }
        // Cache timings are marked only here, so prefetches and joined followers report a cache
        // cost of 0.
        wrapper.costInfo.markCacheStart();
        Result cacheResult = getCachedResult(wrapper);
        wrapper.costInfo.markCacheEnd();
        if (cacheResult != null) {
            //from cache
            BwLogger.info("RequestEngine", "fetch get cache success ,request key =" + wrapper.getKey());
            cacheResult.setFromCache(true);
            wrapper.onSuccess(cacheResult);
            return;
        }

        //join pending request
        if (joinPendingRequest(wrapper)) {
            BwLogger.info("RequestEngine", " fetch isRequesting ,request key =" + wrapper.getKey());
            return;
        }
        //real new  request
        BwLogger.info("RequestEngine", "fetch real request key =" + wrapper.getKey());
        sendRequest(wrapper);
    }

    /**
     * Arguments are checked before any wrapping, so a null one throws IllegalArgumentException and
     * nothing is sent.
     */
    public <T extends Request, R extends Response> void fetch(T request, RequestService<T, R> requestService,
                                                              com.bytedance.bytewebview.request.RequestCallback<T, R> callBack) {
        if (requestService == null) {
            throw  new IllegalArgumentException("requestService is null");
        }
        if (callBack == null) {
            throw  new IllegalArgumentException("callBack is null");
        }

        if (request == null) {
            throw  new IllegalArgumentException("request is null");
        }

        CallbackAdapter adapterCallback = new CallbackAdapter(this, callBack);
        RequestWrapper rw = new RequestWrapper<T>(request, adapterCallback);
        rw.setService(requestService);
        dispatch(rw);
    }


    /**
     * Ends a send: the caller gets the response, a queued same-key follower gets it as a
     * prefetch hit, and with no follower a successful shared-key result is cached for the next
     * same-key fetch within 10 s.
     */
    void complete(RequestWrapper wrapper, Response response) {
        // Removing the record first means later same-key fetches no longer join this send.
        PendingRequest pending = wrapper.isPrefetch() ? null : pendingRequests.remove(wrapper.getKey());
        if (pending != null) {
            synchronized (pending) {
                pending.active = null;
            }
        }
        Result result = new Result(response);
        // Wall-clock stamp read by getCachedResult for the 10-second expiry.
        result.timestamp = System.currentTimeMillis();
        if (response.isSuccess()) {
            wrapper.onSuccess(result);
        } else {
            wrapper.onFail(result);
        }
        // The follower gets its own Result marked as from cache, so the caller and follower
        // results are separate objects; a result passed to a follower is not cached.
        if (pending != null && pending.queued != null) {
            Result shared = new Result(response);
            shared.setFromCache(true);
            if (response.isSuccess()) {
                pending.queued.onSuccess(shared);
            } else {
                pending.queued.onFail(shared);
            }
        } else if (pending != null && response.isSuccess()) {
            // Stored only for a non-prefetch send that succeeded with no follower.
            responseCache.put(wrapper.getKey(), result);
        }
    }

    /**
     * active is the send in flight; queued is the one caller waiting for its response.
     */
    static class PendingRequest {
        RequestWrapper active;
        RequestWrapper queued;
    }

    /**
     * Uptime timestamps in milliseconds; any unmarked field stays 0.
     */
    static class CostInfo {

        public long startTime;
        public long cacheStartTime;
        public long cacheEndTime;
        public long netStartTime;
        public long netEndTime;
        public long endTime;

        private CostInfo() {
        }

        void markStart() {
            startTime = SystemClock.uptimeMillis();
        }


        void markCacheStart() {
            this.cacheStartTime = SystemClock.uptimeMillis();
        }

        void markCacheEnd() {
            this.cacheEndTime = SystemClock.uptimeMillis();
        }

        void markNetStart() {
            this.netStartTime = SystemClock.uptimeMillis();
        }

        void markNetEnd() {
            this.netEndTime = SystemClock.uptimeMillis();
        }

        void markEnd() {
            this.endTime = SystemClock.uptimeMillis();
        }

        /**
         * With cacheStart 100, cacheEnd 103, netStart 103, netEnd 250, start 98 and end 252 this
         * gives "cache cost=3,net cost=147,total=154".
         */
        String describe() {
            StringBuilder sb = new StringBuilder();
            sb.append("cache cost=").append(cacheEndTime - cacheStartTime).append(",");
            sb.append("net cost=").append(netEndTime - netStartTime).append(",");
            sb.append("total=").append(endTime - startTime);
            return sb.toString();
        }
    }

    /**
     * Pairs a request with its service, callback and timings for one fetch.
     */
    static class RequestWrapper<T extends Request> {
        private RequestService service;
        private final T request;
        private final RequestCallback callback;
        final CostInfo costInfo;
        private final String key;

        public RequestWrapper(T request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
            this.costInfo = new CostInfo();
            costInfo.markStart();
            // Key is read once at construction and reused for cache and pending lookups.
            this.key = computeKey();
        }

        private long getCacheCost() {
            return costInfo.cacheEndTime - costInfo.cacheStartTime;
        }

        private long getNetCost() {
            return costInfo.netEndTime - costInfo.netStartTime;
        }

        private long getTotalCost() {
            return costInfo.endTime - costInfo.startTime;
        }

        private String computeKey() {
            return request.getKey();
        }

        public T getRequest() {
            return request;
        }

        /**
         * Ends timing before logging and the callback so the total includes only work up to
         * delivery.
         */
        void onSuccess(Result result) {
            costInfo.markEnd();
            BwLogger.info("RequestEngine", " RequestWrapper onSuccess,response  is prefetch?:"
                    + result.isFromCache() + ",request key:" + computeKey() + ",costInfo:" + costInfo.describe());
            this.callback.onSuccess(this, result);
            RequestEngine.reportFetchEvent(
                    0,
                    result.isFromCache(),
                    getCacheCost(),
                    getNetCost(),
                    getTotalCost(), getUrl());

        }

        public void setService(RequestService service) {
            this.service = service;
        }

        void onFail(Result result) {
            costInfo.markEnd();
            BwLogger.info("RequestEngine", "RequestWrapper onFail,response  is prefetch?:" + result.isFromCache()
                    + " request key:" + computeKey() + ",costInfo:" + costInfo.describe());
            this.callback.onFail(this, result);
            // Failures always report the cache flag as false and use the response's error code.
            RequestEngine.reportFetchEvent(result.response.getErrorCode(), false, getCacheCost(), getNetCost(), getTotalCost(), getUrl());
        }

        public boolean isPrefetch() {
            return request.isPrefetch();
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return request.getUrl();
        }
    }

    /**
     * fromCache marks results served from the cache or shared from another send.
     */
    static class Result<R extends Response> {

        private boolean fromCache;
        /**
         * Set only in complete; shared follower results keep 0, which does not matter because they
         * are never cached.
         */
        private long timestamp;
        private final R response;

        Result(R response) {
            this.response = response;
        }

        String getContent() {
            return response.getContent();
        }

        public void setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
        }

        public boolean isFromCache() {
            return fromCache;
        }

        public R getResponse() {
            return response;
        }
    }

    /**
     * Internal callback form; CallbackAdapter turns it into the public one.
     */
    public static interface RequestCallback<T extends Request, R extends Response> {
        void onSuccess(RequestWrapper<T> request, RequestEngine.Result<R> result);

        void onFail(RequestWrapper<T> request, RequestEngine.Result<R> result);
    }

    static class InstanceHolder {
        static RequestEngine instance = new RequestEngine();
    }
}
