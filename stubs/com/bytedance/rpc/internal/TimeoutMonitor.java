/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.internal;

import android.os.Handler;

import com.bytedance.rpc.log.Logger;

/** Logs a request that is still running after its timeout; cancel() stops the watch. */
public final class TimeoutMonitor implements Runnable {
    private final Handler mHandler;
    private final long mTimeout;
    private final int mRequestId;

    public TimeoutMonitor(Handler handler, long timeout, int maxListenSize, int requestId, boolean repeat) {
        mHandler = handler;
        mTimeout = timeout;
        mRequestId = requestId;
    }

    public void entry() {
        if (mHandler != null && mTimeout > 0) {
            mHandler.postDelayed(this, mTimeout);
        }
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        Logger.w("request " + mRequestId + " still running after " + mTimeout + "ms");
    }
}
