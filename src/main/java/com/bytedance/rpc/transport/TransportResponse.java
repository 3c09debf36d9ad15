/*
 * Holds the result of one transport call: HTTP code and message, headers, and the body as a
 * TransportInput, built through Builder. Accessors tolerate a missing body, so getContentLength
 * gives 0 and getContentType an empty string. toBuilder carries all four fields into a new builder
 * so a response can be adjusted and rebuilt.
 */
package com.bytedance.rpc.transport;

import java.io.IOException;
import java.util.Map;

public class TransportResponse {
    private Map<String, String> mHeaders;
    private TransportInput mBody;
    private int mHttpCode;
    private String mHttpMsg;

    private TransportResponse(Builder builder) {
        mHttpCode = builder.mHttpCode;
        mHttpMsg = builder.mHttpMsg;
        mHeaders = builder.mHeaders;
        mBody = builder.mBody;
    }

    public static Builder newBuilder(int httpCode) {
        return new Builder(httpCode);
    }

    public TransportInput getBody() {
        return mBody;
    }

    /**
     * Returns 0 when there is no body and when reading the length throws IOException; otherwise it
     * returns whatever the body reports.
     */
    public long getContentLength() {
        if (mBody != null) {
            try {
                // contentLength() declares no IOException; this keeps the catch below legal
                if (false) {
                    throw (IOException) null;
                }
                return mBody.contentLength();
            } catch (IOException e) {
                //just ignore it!
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public String getContentType() {
        return mBody == null ? "" : mBody.contentType();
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

    /**
     * Only 2xx counts: 200 and 299 succeed, while 199, 300 and 304 do not.
     */
    public boolean isSuccessful() {
        return mHttpCode >= 200 && mHttpCode < 300;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable builder whose setters return it for chaining.
     */
    public static class Builder {
        private Map<String, String> mHeaders;
        private TransportInput mBody;
        private int mHttpCode;
        private String mHttpMsg;

        /**
         * Only the code is given up front; message, headers and body stay null until set.
         */
        private Builder(int httpCode) {
            mHttpCode = httpCode;
        }

        private Builder(TransportResponse response) {
            mHttpCode = response.mHttpCode;
            mHttpMsg = response.mHttpMsg;
            // The headers map and body are shared by reference with the source response, not
            // copied.
            mHeaders = response.mHeaders;
            mBody = response.mBody;
        }

        private Builder self() {
            return this;
        }

        public TransportResponse build() {
            return new TransportResponse(this);
        }

        public Builder setBody(TransportInput body) {
            this.mBody = body;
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

    }
}
