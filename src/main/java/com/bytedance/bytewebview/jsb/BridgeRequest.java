/*
 * Describes one bridge fetch request. The nested builder collects the url, method, header JSON,
 * params JSON, data JSON, common-params flag and timeout. build() copies them into a
 * BridgeRequest, whose constructor also splits the url with UrlParser into a base url and a path.
 * The request key is recomputed by RequestKeyBuilder on every getKey() call, so it reflects the
 * prefetch flag set after construction.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.Request;

public class BridgeRequest extends Request{
    /**
     * Each request owns its own key builder; the key string is rebuilt on every call and never
     * cached.
     */
    private final RequestKeyBuilder keyBuilder = new RequestKeyBuilder();
    private String method;
    private String header;
    private String params;
    private String data;
    private String baseUrl;
    private String path;
    private boolean needCommonParams;
    /**
     * A value of zero or less makes DefaultRequestServiceImpl send no timeout context.
     */
    private long timeout;

    private BridgeRequest(BridgeRequestBuilder builder){
        this.needCommonParams = builder.needCommonParams;
        this.url = builder.url;
        this.method = builder.method;
        this.header = builder.header;
        this.data = builder.data;
        this.params = builder.params;
        this.timeout = builder.timeout;

        // The url is split once, here; for a null or non-http url, or one java.net.URL rejects,
        // baseUrl and path stay null and are passed on unchanged.
        UrlParser parser = new UrlParser(url).parse();

        baseUrl = parser.getBaseUrl();
        path = parser.getPath();
    }

    public long getTimeout(){
        return timeout;
    }

    @Override
    public String getKey() {
        // When prefetch is set, the key includes the current time, so two calls can return
        // different keys for the same request.
        return keyBuilder.buildRequestKey(this);
    }

    public String getData(){
        return data;
    }

    public String getHeader(){
        return header;
    }

    public String getMethod(){
        return method;
    }

    public String getParams(){
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    String getBaseUrl(){
        return baseUrl;
    }

    String getPath(){
        return path;
    }

    @Override
    public boolean isPrefetch() {
        // prefetch is an inherited field set through setPrefetch; ByteWebViewJsBridgeModule stores
        // the JS ignorePrefetch flag in it.
        return prefetch;
    }

    public boolean isNeedCommonParams(){
        return needCommonParams;
    }


    public static class BridgeRequestBuilder{
        private String url;
        private String method;
        private String header;
        private String params;
        private String data;
        private boolean needCommonParams;
        private long timeout;

        public BridgeRequestBuilder setTimeout(long timeout){
            this.timeout = timeout;
            return this;
        }

        public BridgeRequestBuilder setUrl(String url){
            this.url = url;
            return this;
        }

        public BridgeRequestBuilder setNeedCommonParams(boolean needCommonParams){
            this.needCommonParams = needCommonParams;
            return this;
        }

        public BridgeRequestBuilder setMethod(String method){
            this.method = method;
            return this;
        }

        public BridgeRequestBuilder setHeader(String header){
            this.header = header;
            return this;
        }

        public BridgeRequestBuilder setParams(String params){
            this.params = params;
            return this;
        }

        public BridgeRequestBuilder setData(String data){
            this.data = data;
            return this;
        }

        public BridgeRequest build(){
            return new BridgeRequest(this);
        }
    }

}
