/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize.wire;

import com.bytedance.rpc.serialize.Deserializer;
import com.bytedance.rpc.serialize.SerializeFactory;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.Serializer;
import com.bytedance.rpc.transport.TransportInput;

import java.lang.reflect.Type;

/** Protobuf bodies through Wire's ProtoAdapter (served: com.squareup.wire:wire-runtime). */
public class WireSerializeFactory implements SerializeFactory {
    @Override
    public Deserializer getDeserializer(TransportInput input, Type returnType) {
        return returnType instanceof Class ? new WirePbDeserializer(input, returnType) : null;
    }

    @Override
    public SerializeType getSerializeType() {
        return SerializeType.PB;
    }

    @Override
    public Serializer getSerializer(Object data, SerializeType type) {
        return new WirePbSerializer(data, type);
    }

    @Override
    public boolean isReflectSupported() {
        return false;
    }
}
