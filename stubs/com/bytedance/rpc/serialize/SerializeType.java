/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize;

/** Body formats, each with the content type it is sent with. */
public enum SerializeType {
    JSON("application/json; charset=utf-8"),
    FORM("application/x-www-form-urlencoded; charset=utf-8"),
    PB("application/x-protobuf");

    private final String mContentType;

    SerializeType(String contentType) {
        mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }
}
