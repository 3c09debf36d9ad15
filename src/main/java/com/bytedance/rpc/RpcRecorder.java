/*
 * Records one request's progress: timestamps for receipt, transport conversion, serialization and
 * finish, the last exception with every failure so far, and a timeout monitor. watchTimeout starts
 * a fresh monitor and stamps the receipt time. cancel and clear drop the monitor, which isCanceled
 * then reports.
 */
package com.bytedance.rpc;

import android.os.Handler;

import com.bytedance.rpc.internal.TimeoutMonitor;
import com.bytedance.rpc.transport.TransportRequest;

import java.util.ArrayList;
import java.util.List;

public class RpcRecorder {
    private RpcException mLastException;
    /**
     * Package-private, like the serialize and finish times; this class has no setter for them.
     */
    List<RpcException> mLatestFailureReasons;
    long mRequestFinishedTime;
    private long mRequestReceivedTime;
    long mRequestSerializeTime;
    private long mRequestTransformTime;
    private RpcRequest mRpcRequest;
    private TimeoutMonitor mTimeoutMonitor;
    private TransportRequest mTransportRequest;

    RpcRecorder(RpcRequest request) {
        mRpcRequest = request;
    }

    /**
     * Stops and drops the monitor; a null monitor after watchTimeout is what isCanceled treats as
     * cancelled, whereas stopWatchTimeout alone keeps the reference.
     */
    void cancel() {
        stopWatchTimeout();
        mTimeoutMonitor = null;
    }

    /**
     * Releases the request, failure list, transport request and monitor. isAsyncRequest and
     * watchTimeout read mRpcRequest, so they need to run before this.
     */
    void clear() {
        mRpcRequest = null;
        if (mLatestFailureReasons != null) {
            mLatestFailureReasons.clear();
            mLatestFailureReasons = null;
        }
        if (mTransportRequest != null) {
            mTransportRequest = null;
        }
        if (mTimeoutMonitor != null) {
            mTimeoutMonitor.cancel();
            mTimeoutMonitor = null;
        }
    }

    public RpcException getLastException() {
        return mLastException;
    }

    public long getRequestFinishedTime() {
        return mRequestFinishedTime;
    }

    public long getRequestReceivedTime() {
        return mRequestReceivedTime;
    }

    public long getRequestSerializeTime() {
        return mRequestSerializeTime;
    }

    public long getRequestTransformTime() {
        return mRequestTransformTime;
    }

    /**
     * Counts every recorded exception, so a single failure already reads as 1.
     */
    public int getRetriedTimes() {
        return mLatestFailureReasons == null ? 0 : mLatestFailureReasons.size();
    }

    public RpcRequest getRpcRequest() {
        return mRpcRequest;
    }

    public TransportRequest getTransportRequest() {
        return mTransportRequest;
    }

    public boolean isAsyncRequest() {
        return this.mRpcRequest.isAsyncRequest();
    }

    /**
     * False before watchTimeout has stamped a receipt time, even though no monitor exists then.
     */
    public boolean isCanceled() {
        return mTimeoutMonitor == null && mRequestReceivedTime > 0;
    }

    TransportRequest recordRequest(TransportRequest transportRequest) {
        mTransportRequest = transportRequest;
        mRequestTransformTime = System.currentTimeMillis();
        return transportRequest;
    }

    /**
     * Null is ignored: it neither replaces the last exception nor adds to the retry count.
     */
    public void setLastException(RpcException exception) {
        if (exception != null) {
            mLastException = exception;
            if (mLatestFailureReasons == null) {
                synchronized (this) {
                    if (mLatestFailureReasons == null) {
                        mLatestFailureReasons = new ArrayList<>();
                    }
                }
            }
            mLatestFailureReasons.add(exception);
        }
    }

    void stopWatchTimeout() {
        if (mTimeoutMonitor != null) {
            mTimeoutMonitor.cancel();
        }
    }

    void updateRequest(RpcRequest request) {
        mRpcRequest = request;
    }

    /**
     * Any previous monitor is stopped before a new one replaces it. The timeout comes from the
     * invoke context, and the request id ties the monitor to this request.
     */
    void watchTimeout(Handler handler, int maxListenSize) {
        int requestId = mRpcRequest.getRequestId();
        long timeout = mRpcRequest.getRpcInvokeContext().getMonitorTimeout();
        stopWatchTimeout();
        mRequestReceivedTime = System.currentTimeMillis();
        mTimeoutMonitor = new TimeoutMonitor(handler, timeout, maxListenSize, requestId, false);
        mTimeoutMonitor.entry();
    }
}
