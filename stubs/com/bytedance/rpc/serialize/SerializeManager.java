/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.serialize.json.GsonSerializeFactory;
import com.bytedance.rpc.serialize.wire.WireSerializeFactory;
import com.bytedance.rpc.transport.TransportInput;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** The factories per SerializeType, and the reflection that turns a model into key/value pairs. */
public final class SerializeManager {
    private static final Map<SerializeType, SerializeFactory> sFactories = new ConcurrentHashMap<>();

    static {
        GsonSerializeFactory gson = new GsonSerializeFactory();
        sFactories.put(SerializeType.JSON, gson);
        sFactories.put(SerializeType.FORM, gson);
        registerFactory(new WireSerializeFactory());
    }

    private SerializeManager() {
    }

    /** A second factory for a type is asked first; the earlier ones stay as fallbacks. */
    public static synchronized void registerFactory(SerializeFactory factory) {
        SerializeType type = factory.getSerializeType();
        SerializeFactory old = sFactories.get(type);
        sFactories.put(type, old == null ? factory
                : new SerializeFactoryContainer(type, new SerializeFactory[]{factory, old}));
    }

    public static Serializer getSerializer(Object data, SerializeType type) {
        SerializeFactory factory = sFactories.get(type == null ? SerializeType.JSON : type);
        Serializer serializer = factory == null ? null : factory.getSerializer(data, type);
        if (serializer == null) {
            throw new IllegalStateException("no serializer for " + type);
        }
        return serializer;
    }

    public static Deserializer getDeserializer(TransportInput input, Type type, SerializeType serializeType) {
        SerializeFactory factory = sFactories.get(serializeType == null ? SerializeType.JSON : serializeType);
        Deserializer deserializer = factory == null ? null : factory.getDeserializer(input, type);
        if (deserializer == null) {
            throw new IllegalStateException("no deserializer for " + serializeType + " " + type);
        }
        return deserializer;
    }

    /** The charset named in a content type such as "application/json; charset=gbk", else def. */
    public static String parseCharset(String contentType, String def) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8) && part.length() > 8) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return def;
    }

    /**
     * Writes the model's values as strings into queries (or fields when queries is null): a Map's
     * entries, a JSONObject's keys, or an object's instance fields under their SerializedName.
     * Null values are left out; headers only receive entries of a Map under the "headers" key.
     */
    @SuppressWarnings("unchecked")
    public static void dump(Object model, Map<String, String> headers, Map<String, String> queries, Map<String, String> fields) {
        Map<String, String> target = queries != null ? queries : fields;
        if (model == null || target == null) {
            return;
        }
        if (model instanceof Map) {
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) model).entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if ("headers".equals(e.getKey()) && e.getValue() instanceof Map && headers != null) {
                    for (Map.Entry<Object, Object> h : ((Map<Object, Object>) e.getValue()).entrySet()) {
                        headers.put(String.valueOf(h.getKey()), String.valueOf(h.getValue()));
                    }
                } else {
                    target.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            return;
        }
        if (model instanceof JSONObject) {
            JSONObject json = (JSONObject) model;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                if (value != null && value != JSONObject.NULL) {
                    target.put(key, String.valueOf(value));
                }
            }
            return;
        }
        if (model instanceof CharSequence || model instanceof Number || model instanceof Boolean) {
            return;
        }
        for (Field field : allFields(model.getClass())) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(model);
                if (value != null) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    target.put(name != null ? name.value() : field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    private static List<Field> allFields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                result.add(f);
            }
        }
        return result;
    }
}
