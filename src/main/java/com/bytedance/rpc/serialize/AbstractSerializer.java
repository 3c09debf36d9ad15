/*
 * Base for serializers holding call parameters and a SerializeType. packet() unwraps the
 * parameters, encodes them through the subclass, and wraps the bytes with the type's content type.
 * The static helpers extract a single argument or prebuilt serializer data from an argument array.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.RpcDataBuilder;
import com.bytedance.rpc.RpcDataBuilder.SerializerData;

public abstract class AbstractSerializer implements Serializer {

    protected Object        mParams;
    protected SerializeType mType;

    public AbstractSerializer(Object data, SerializeType type) {
        this.mParams = data;
        this.mType = type;
    }

    /**
     * Always takes the first argument. A RpcDataBuilder is built, SerializerData is returned as
     * is, and any other value gives null.
     */
    public static SerializerData getSerializerData(Object params) {
        SerializerData data = null;
        Object obj = unpackParams(params, true);
        if (obj instanceof RpcDataBuilder) {
            RpcDataBuilder builder = (RpcDataBuilder) obj;
            data = builder.build();
        } else if (obj instanceof SerializerData) {
            data = (SerializerData) obj;
        }
        return data;
    }

    /**
     * Null and non-array values pass through. An empty array gives null. Otherwise the first
     * element is returned when iffsMultiParam is set or the array has one element. With the flag
     * off, {a, b} stays the whole array.
     */
    public static Object unpackParams(Object params, boolean iffsMultiParam) {
        Object data = params;
        if (data != null && data instanceof Object[]) {
            Object[] oArr = (Object[]) data;
            if (oArr.length == 0) {
                data = null;
            } else if (iffsMultiParam || oArr.length == 1) {
                data = oArr[0];
            }
        }
        return data;
    }

    protected String getContentType() {
        return mType.getContentType();
    }

    @Override public final ByteType packet() {
        String contentType = getContentType();
        // The flag is false here, so several arguments reach packet(Object, String) as the full
        // array, while a single argument is unwrapped.
        Object data = unpackParams(mParams, false);
        byte[] byteBuf = null;
        // With no parameters the subclass is not called, and ByteType substitutes an empty byte
        // array.
        if (data != null) {
            byteBuf = packet(data, contentType);
        }
        return new ByteType(byteBuf, contentType);
    }

    public abstract byte[] packet(Object params, String contentType);


}
