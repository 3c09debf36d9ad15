// Stands for ByteWebView's fetch callback (SDK piece no registry serves): the result of one
// RequestEngine.fetch; hitPrefetch is true when it came from the prefetch cache or a joined send.
package com.bytedance.bytewebview.request;

public interface RequestCallback<T extends Request, R extends Response> {
    void onResponse(T request, R response, boolean hitPrefetch);

    void onFailure(T request, R response);
}
