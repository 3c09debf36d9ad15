/*
 * Decodes a protobuf body with Wire. parser treats the requested type as a class, looks up its
 * ProtoAdapter through WireAdapter and decodes straight from the transport stream. The stream is
 * closed afterwards whether decoding succeeded or not.
 */
package com.bytedance.rpc.serialize.wire;

import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.AbstractDeserializer;
import com.bytedance.rpc.transport.TransportInput;
import com.bytedance.rpc.wire.WireAdapter;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class WirePbDeserializer extends AbstractDeserializer {

    public WirePbDeserializer(TransportInput input, Type generic) {
        super(input, generic);
    }

    @Override
    protected Object parser(TransportInput input, Type type) {
        @SuppressWarnings("unchecked")
        ProtoAdapter protoAdapter = WireAdapter.getAdapter((Class) type);
        InputStream ins = input.in();
        try {
            return protoAdapter.decode(ins);
        } catch (IOException e) {
            // IOException is rethrown wrapped in RuntimeException because parser declares no
            // checked exceptions.
            throw new RuntimeException(e);
        } finally {
            RpcUtils.closeSilently(ins);
        }
    }
}
