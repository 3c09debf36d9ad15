/*
 * Holds the outcome of one transport call: request id, four timing values, HTTP status and
 * message, content type and length, the payload or the error, and the response headers. The
 * constructor is private, so every instance comes from Builder.build(), which copies each builder
 * field once. Builder.setResult sorts a single result object into either the payload or the error
 * slot, and isTransportSuccess later reads that choice back. References such as the header map and
 * the payload are stored as given, so later changes to those objects show through in the built
 * result.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.RpcException;

import java.util.Map;

public class TransportResult {
    int mRequestId;
    long mRequestReceivedTime;
    long mRequestTransformTime;
    long mRequestSerializeTime;
    long mRequestFinishedTime;
    int mHttpCode;
    String mHttpMsg;
    String mContentType;
    long mContentLength;
    Object mData;
    RpcException mError;
    Map<String, String> mHeaders;

    private TransportResult(Builder builder) {
        mRequestId = builder.mRequestId;
        mRequestReceivedTime = builder.mRequestReceivedTime;
        mRequestTransformTime = builder.mRequestTransformTime;
        mRequestSerializeTime = builder.mRequestSerializeTime;
        mRequestFinishedTime = builder.mRequestFinishedTime;
        mHttpCode = builder.mHttpCode;
        mHttpMsg = builder.mHttpMsg;
        mContentType = builder.mContentType;
        mContentLength = builder.mContentLength;
        mData = builder.mData;
        mError = builder.mError;
        mHeaders = builder.mHeaders;
    }

    public long getContentLength() {
        return mContentLength;
    }

    public String getContentType() {
        return mContentType;
    }

    public Object getData() {
        return mData;
    }

    public RpcException getError() {
        return mError;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public String getHttpMsg() {
        return mHttpMsg;
    }

    public long getRequestFinishedTime() {
        return mRequestFinishedTime;
    }

    public int getRequestId() {
        return mRequestId;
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
     * True only when no error was recorded. The HTTP code is never consulted, so a result with a
     * 500 code and no error still counts as a success.
     */
    public boolean isTransportSuccess() {
        return mError == null;
    }

    public static class Builder {
        int mRequestId;
        long mRequestReceivedTime;
        long mRequestTransformTime;
        long mRequestSerializeTime;
        long mRequestFinishedTime;
        int mHttpCode;
        String mHttpMsg;
        long mContentLength;
        String mContentType;
        Object mData;
        RpcException mError;
        Map<String, String> mHeaders;

        /**
         * Lets every setter return the same builder, so calls can be chained.
         */
        private Builder self() {
            return this;
        }

        /**
         * Takes a snapshot of the builder's current fields. The builder is not reset afterwards,
         * so it can build more results; setters called after build() do not change results already
         * built.
         */
        public TransportResult build() {
            return new TransportResult(this);
        }

        public Builder setContentLength(long contentLength) {
            this.mContentLength = contentLength;
            return self();
        }

        public Builder setContentType(String contentType) {
            this.mContentType = contentType;
            return self();
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.mHeaders = headers;
            return self();
        }

        public Builder setHttpCode(int httpCode) {
            this.mHttpCode = httpCode;
            return self();
        }

        public Builder setHttpMsg(String httpMsg) {
            this.mHttpMsg = httpMsg;
            return self();
        }

        public Builder setRequestFinishedTime(long requestFinishedTime) {
            this.mRequestFinishedTime = requestFinishedTime;
            return self();
        }

        public Builder setRequestId(int requestId) {
            this.mRequestId = requestId;
            return self();
        }

        public Builder setRequestReceivedTime(long requestReceivedTime) {
            this.mRequestReceivedTime = requestReceivedTime;
            return self();
        }

        public Builder setRequestSerializeTime(long requestSerializeTime) {
            this.mRequestSerializeTime = requestSerializeTime;
            return self();
        }

        public Builder setRequestTransformTime(long requestTransformTime) {
            this.mRequestTransformTime = requestTransformTime;
            return self();
        }

        /**
         * A Throwable goes to mError and anything else, null included, goes to mData. An
         * RpcException is kept as is. If it reports an HTTP error, its code and message overwrite
         * any earlier setHttpCode or setHttpMsg values. For example, setHttpCode(200) followed by
         * setResult with an HTTP-error exception whose code is 404 leaves mHttpCode at 404. A
         * non-exception result never clears an error set by an earlier call.
         */
        public Builder setResult(Object result) {
            if (result instanceof Throwable) {
                if (result instanceof RpcException) {
                    this.mError = (RpcException) result;
                    if (this.mError.isHttpError()) {
                        this.mHttpCode = this.mError.getCode();
                        this.mHttpMsg = this.mError.getMessage();
                    }
                } else {
                    // Any other Throwable is wrapped through RpcException.from, so mError always
                    // has the RpcException type.
                    this.mError = RpcException.from((Throwable) result).build();
                }
            } else {
                this.mData = result;
            }
            return self();
        }
    }
}
