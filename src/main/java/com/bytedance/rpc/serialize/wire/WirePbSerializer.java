/*
 * Encodes an object to protobuf bytes with Wire, finding the ProtoAdapter by the object's runtime
 * class; the content type is not used.
 */
package com.bytedance.rpc.serialize.wire;

import com.bytedance.rpc.serialize.AbstractSerializer;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.wire.WireAdapter;
import com.squareup.wire.ProtoAdapter;

public class WirePbSerializer extends AbstractSerializer {

    public WirePbSerializer(Object o, SerializeType type) {
        super(o, type);
    }

    @Override
    public byte[] packet(Object o, String contentType) {
        // A null object throws NullPointerException here.
        Class clazz = o.getClass();
        ProtoAdapter protoAdapter = WireAdapter.getAdapter(clazz);
        return protoAdapter.encode(o);
    }
}
