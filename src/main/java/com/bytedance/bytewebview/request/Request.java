/*
 * Base for requests the engine fetches. Requests with equal keys share cached results and
 * in-flight sends; a prefetch request skips both and is always sent.
 */
package com.bytedance.bytewebview.request;

public abstract class Request {
    protected String url;
    protected boolean prefetch;

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    /**
     * Key used for the response cache and for joining same-key requests in flight.
     */
    public abstract String getKey();

    public String getUrl() {
        return this.url;
    }

    public boolean isPrefetch(){
        return prefetch;
    }
}
