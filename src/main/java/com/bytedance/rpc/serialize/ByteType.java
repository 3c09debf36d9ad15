/*
 * Immutable holder for encoded bytes with their content type, plus an optional part name and file
 * name.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.internal.RpcUtils;

public class ByteType {

    private byte[] mData;
    private String mName;
    private String mFileName;
    private String mContentType;

    public ByteType(byte[] data, String contentType) {
        this(data, contentType, null);
    }

    public ByteType(byte[] data, String contentType, String name) {
        this(data, contentType, name, null);
    }

    /**
     * Null inputs are replaced by an empty array or empty strings, so getters never return null
     * and getContentLength works even without data.
     */
    public ByteType(byte[] data, String contentType, String name, String fileName) {
        this.mData = data == null ? RpcUtils.EMPTY_BYTE_ARR : data;
        this.mContentType = contentType == null ? "" : contentType;
        this.mName = name == null ? "" : name;
        this.mFileName = fileName == null ? "" : fileName;
    }

    public int getContentLength() {
        return mData.length;
    }

    public String getContentType() {
        return mContentType;
    }

    public byte[] getData() {
        return mData;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getName() {
        return mName;
    }

}
