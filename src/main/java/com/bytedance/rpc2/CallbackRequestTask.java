/*
 * Runs one call and reports its outcome to a callback. run builds the request from the call's
 * factory and arguments if it is not built yet, records timing in the metrics, performs the
 * request, tells the static call observer when it is enabled, and then notifies the callback and
 * then the optional listener. Any throwable, including a failure stored earlier on the call, goes
 * to the callback's onFailure. A scheduler can read priority and directness from the request
 * factory, and a tag from the static tag provider.
 */
package com.bytedance.rpc2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.rpc2.client.Header;

import java.util.List;

class CallbackRequestTask implements PriorityRunnable {
    final OkHttpCall call;
    final Callback callback;
    final ResponseListener listener;
    final RequestMetrics metrics;

    CallbackRequestTask(OkHttpCall call, RequestMetrics metrics, ResponseListener listener, Callback callback) {
        this.call = call;
        this.metrics = metrics;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * If the callback throws, the listener is skipped; the exception is printed and swallowed, so
     * it never reaches notifyFailure.
     */
    private void notifySuccess(Response response) {
        try {
            callback.onResponse(call, response);
            if (listener != null) {
                listener.onResponse(call, response);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only the callback hears about failures; the listener is not told.
     */
    private void notifyFailure(Throwable t) {
        try {
            callback.onFailure(call, t);
        } catch (Throwable inner) {
            inner.printStackTrace();
        }
    }

    @Override
    public int getPriority() {
        return call.requestFactory.priority;
    }

    @Override
    public boolean isDirect() {
        return call.requestFactory.direct;
    }

    @Override
    public int getTag() {
        // Path tagging wins over request tagging, so the header is not read when path tagging is
        // on. The tag stays 0 when there is no provider, both modes are off, there is no request,
        // or the path is empty. The result is also stored in metrics.tagValue.
        int tag = 0;
        if (OkHttpCall.requestTagProvider != null) {
            if (OkHttpCall.requestTagProvider.isPathTagEnabled()) {
                if (call.originalRequest != null && !TextUtils.isEmpty(call.originalRequest.getPath())) {
                    tag = OkHttpCall.requestTagProvider.getPathTag(call.originalRequest.getPath());
                }
            } else if (OkHttpCall.requestTagProvider.isRequestTagEnabled()) {
                if (call.originalRequest != null) {
                    List<Header> tagHeaderList = call.originalRequest.headers("x-tt-request-tag");
                    final String tagHeaderValue;
                    // Only the first x-tt-request-tag header counts; a missing or empty header is
                    // passed on as an empty string.
                    if (tagHeaderList != null && tagHeaderList.size() >= 1 && !TextUtils.isEmpty(tagHeaderList.get(0).getValue())) {
                        tagHeaderValue = tagHeaderList.get(0).getValue();
                    } else {
                        tagHeaderValue = "";
                    }
                    tag = OkHttpCall.requestTagProvider.getRequestTag(call.originalRequest.getUrl(), tagHeaderValue);
                }
            }
        }
        metrics.tagValue = tag;
        return tag;
    }

    @Override
    public void run() {
        try {
            // A failure recorded while the request was built earlier, for example by
            // ExecutorDispatchTask, is rethrown here so it reaches onFailure instead of the
            // request being performed.
            if (call.creationFailure != null) throw call.creationFailure;

            // The request is built only once; when it already exists, the toRequest timing fields
            // are left as they were.
            if (call.originalRequest == null) {
                metrics.toRequestStartMs = SystemClock.uptimeMillis();
                Log.i("ToRequestLog", "before toRequest");
                call.originalRequest = call.requestFactory.toRequest(listener, call.args);
                Log.i("ToRequestLog", (call.originalRequest != null ? "originalRequest build success." : "originalRequest build failed."));
                metrics.toRequestEndMs = SystemClock.uptimeMillis();
            }

            Response response = call.performRequest();

            // The observer is told only when performRequest returns, and before any callback runs.
            if (OkHttpCall.callObserver != null && OkHttpCall.callObserver.isEnabled()) {
                OkHttpCall.callObserver.onCallFinished(call.requestContext);
            }
            notifySuccess(response);
        } catch (Throwable t) {
            notifyFailure(t);
        }
    }
}
