/*
 * Holds one outgoing call: its id, full URL, POST flag, whether params are sent, three timeouts
 * and the serialized data, all built through Builder. Builder keeps the base URL and path apart.
 * build fills path parameters from the data's queries, joins the result to the base URL and passes
 * it in, and every other field is copied. toBuilder splits the stored URL back into base and path,
 * so a request can be edited and rebuilt.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.RpcDataBuilder;
import com.bytedance.rpc.internal.RpcUtils;

public class TransportRequest {

    private int mRequestId;
    private String mUrl;
    private boolean mPostMethod;
    private boolean mParamsNeed;
    private long mConnectTimeout;
    private long mReadTimeout;
    private long mWriteTimeout;
    private RpcDataBuilder.SerializerData mData;

    /**
     * The URL arrives separately because build computes it from base and path; the builder never
     * stores a full URL.
     */
    TransportRequest(Builder builder, String url) {
        mUrl = url;
        mRequestId = builder.mRequestId;
        mPostMethod = builder.mPostMethod;
        mParamsNeed = builder.mParamsNeed;
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mWriteTimeout = builder.mWriteTimeout;
        mData = builder.mData;
    }

    public static Builder newBuilder(int rpcId) {
        return new Builder(rpcId);
    }

    /**
     * Drops only the URL; the id, timeouts and data stay.
     */
    public void clear() {
        mUrl = null;
    }

    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    public RpcDataBuilder.SerializerData getData() {
        return mData;
    }

    public long getReadTimeout() {
        return mReadTimeout;
    }

    /**
     * Returns the same object as getData.
     */
    public RpcDataBuilder.SerializerData getRequestData() {
        return mData;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getWriteTimeout() {
        return mWriteTimeout;
    }

    /**
     * False for any non-POST request; for POST the data's isMutiData decides.
     */
    public boolean isMutiData() {
        return isPostMethod() && mData.isMutiData();
    }

    public boolean isParamsNeed() {
        return mParamsNeed;
    }

    /**
     * Like isMutiData, this is true only for POST, and then the data's isFormData decides.
     */
    public boolean isPostForm() {
        return isPostMethod() && mData.isFormData();
    }

    public boolean isPostMethod() {
        return mPostMethod;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable builder whose setters return it for chaining; a request from newBuilder or toBuilder
     * is produced by build.
     */
    public static class Builder {
        private int mRequestId;
        private String mBaseUrl;
        private String mPath;
        private boolean mParamsNeed;
        private boolean mPostMethod;
        private long mConnectTimeout;
        private long mReadTimeout;
        private long mWriteTimeout;
        private RpcDataBuilder.SerializerData mData;

        private Builder(int rpcID) {
            mRequestId = rpcID;
            // A builder starts with empty data from a fresh RpcDataBuilder, and setSerializerData
            // never replaces it with null.
            mData = new RpcDataBuilder().build();
        }

        /**
         * The URL split here is the one the earlier build produced, so path parameters already
         * substituted there become plain path text.
         */
        private Builder(TransportRequest request) {
            String url = request.mUrl;
            String[] part = RpcUtils.getBaseUrlAndPath(url);
            mRequestId = request.mRequestId;
            mPath = part[1];
            mBaseUrl = part[0];
            mPostMethod = request.mPostMethod;
            mParamsNeed = request.mParamsNeed;
            mConnectTimeout = request.mConnectTimeout;
            mReadTimeout = request.mReadTimeout;
            mWriteTimeout = request.mWriteTimeout;
            mData = request.mData;
        }

        private Builder self() {
            return this;
        }

        /**
         * In a builder from newBuilder, mPath and mBaseUrl start null and are set only by setUrl,
         * setBaseUrl or setPath.
         */
        public TransportRequest build() {
            //handle $PATH param
            String path = RpcUtils.replacePathParamsWithQuery(mPath, mData.getQueries(), true);
            //generate full url
            String url = RpcUtils.composeUrl(mBaseUrl, path);
            return new TransportRequest(this, url);
        }

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return self();
        }

        /**
         * The value is stored as given, with no unit conversion or range check; the read and write
         * timeouts work the same way.
         */
        public Builder setConnectTimeout(long timoutS) {
            mConnectTimeout = timoutS;
            return self();
        }

        /**
         * True marks POST; false is read as not POST by isPostMethod, isPostForm and isMutiData.
         */
        public Builder setMethod(boolean post) {
            mPostMethod = post;
            return self();
        }

        public Builder setParamsNeed(boolean send) {
            mParamsNeed = send;
            return self();
        }

        public Builder setPath(String path) {
            mPath = path;
            return self();
        }

        public Builder setReadTimeout(long timoutS) {
            mReadTimeout = timoutS;
            return self();
        }

        /**
         * A null argument keeps the current data, and the builder is returned directly, as self
         * does.
         */
        public Builder setSerializerData(RpcDataBuilder.SerializerData data) {
            if (data != null) {
                mData = data;
            }
            return this;
        }

        /**
         * Replaces both parts from a full URL: element 0 of the split becomes the base and element
         * 1 the path.
         */
        public Builder setUrl(String url) {
            String[] part = RpcUtils.getBaseUrlAndPath(url);
            mBaseUrl = part[0];
            mPath = part[1];
            return self();
        }

        public Builder setWriteTimeout(long timoutS) {
            mWriteTimeout = timoutS;
            return self();
        }
    }
}
