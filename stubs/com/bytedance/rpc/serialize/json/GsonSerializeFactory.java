/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize.json;

import com.bytedance.rpc.serialize.AbstractSerializer;
import com.bytedance.rpc.serialize.ByteType;
import com.bytedance.rpc.serialize.Deserializer;
import com.bytedance.rpc.serialize.SerializeFactory;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.Serializer;
import com.bytedance.rpc.transport.TransportInput;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON bodies through Gson (with the Rpc field exclusions); FORM bodies as url-encoded pairs. */
public class GsonSerializeFactory implements SerializeFactory {
    private final Gson mGson = new GsonBuilder()
            .addSerializationExclusionStrategy(new ExcludeFieldStrategy(true))
            .addDeserializationExclusionStrategy(new ExcludeFieldStrategy(false))
            .registerTypeHierarchyAdapter(List.class, new ListEmptySafeJsonDeserializer())
            .create();

    @Override
    public Deserializer getDeserializer(TransportInput input, Type returnType) {
        return new JsonDeserializer(mGson, input, returnType == null ? Object.class : returnType);
    }

    @Override
    public SerializeType getSerializeType() {
        return SerializeType.JSON;
    }

    @Override
    public Serializer getSerializer(Object data, SerializeType type) {
        if (type == SerializeType.FORM) {
            return new AbstractSerializer(data, type) {
                @Override
                public byte[] packet(Object params, String contentType) {
                    Map<String, String> fields = new LinkedHashMap<>();
                    SerializeManager.dump(params, null, null, fields);
                    StringBuilder sb = new StringBuilder();
                    try {
                        for (Map.Entry<String, String> e : fields.entrySet()) {
                            if (sb.length() > 0) {
                                sb.append('&');
                            }
                            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                        }
                    } catch (java.io.UnsupportedEncodingException impossible) {
                        throw new IllegalStateException(impossible);
                    }
                    return sb.toString().getBytes(StandardCharsets.UTF_8);
                }
            };
        }
        return new JsonSerializer(mGson, data, type == null ? SerializeType.JSON : type);
    }

    @Override
    public boolean isReflectSupported() {
        return true;
    }
}
