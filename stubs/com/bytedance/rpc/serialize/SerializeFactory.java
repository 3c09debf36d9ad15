/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.transport.TransportInput;

import java.lang.reflect.Type;

/** Makes serializers and deserializers for one SerializeType; null means "not mine". */
public interface SerializeFactory {
    Deserializer getDeserializer(TransportInput input, Type returnType);

    SerializeType getSerializeType();

    Serializer getSerializer(Object data, SerializeType type);

    boolean isReflectSupported();
}
