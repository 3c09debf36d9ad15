/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import com.bytedance.rpc.serialize.ByteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects what a request carries: headers, queries, form fields, a body or multipart parts. */
public class RpcDataBuilder {
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mQueries = new LinkedHashMap<>();
    private final Map<String, String> mFields = new LinkedHashMap<>();
    private final List<ByteType> mParts = new ArrayList<>();
    private ByteType mBody;

    public RpcDataBuilder addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public RpcDataBuilder addHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
        return this;
    }

    public RpcDataBuilder addQuery(String name, String value) {
        mQueries.put(name, value);
        return this;
    }

    public RpcDataBuilder addQueries(Map<String, String> queries) {
        mQueries.putAll(queries);
        return this;
    }

    public RpcDataBuilder addField(String name, String value) {
        mFields.put(name, value);
        return this;
    }

    public RpcDataBuilder addPart(ByteType part) {
        mParts.add(part);
        return this;
    }

    public RpcDataBuilder setBody(ByteType body) {
        mBody = body;
        return this;
    }

    public SerializerData build() {
        return new SerializerData(this);
    }

    public static class SerializerData {
        private final Map<String, String> mHeaders;
        private final Map<String, String> mQueries;
        private final Map<String, String> mFields;
        private final List<ByteType> mParts;
        private final ByteType mBody;

        SerializerData(RpcDataBuilder b) {
            mHeaders = new LinkedHashMap<>(b.mHeaders);
            mQueries = new LinkedHashMap<>(b.mQueries);
            mFields = new LinkedHashMap<>(b.mFields);
            mParts = Collections.unmodifiableList(new ArrayList<>(b.mParts));
            mBody = b.mBody;
        }

        /** Live maps: the request builder fills path params from, and removes them out of, the queries. */
        public Map<String, String> getHeaders() {
            return mHeaders;
        }

        public Map<String, String> getQueries() {
            return mQueries;
        }

        public Map<String, String> getFields() {
            return mFields;
        }

        public List<ByteType> getParts() {
            return mParts;
        }

        public ByteType getBody() {
            return mBody;
        }

        public boolean isFormData() {
            return !mFields.isEmpty();
        }

        public boolean isMutiData() {
            return !mParts.isEmpty();
        }
    }
}
