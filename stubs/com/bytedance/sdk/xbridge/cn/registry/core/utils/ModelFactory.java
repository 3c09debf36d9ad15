// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.utils;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeIntEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Makes the annotated model interfaces real: a dynamic proxy backed by a map of the model's JSON
 * keys. Param models are built from a page's params (checked for required keys, types and enum
 * values, with declared defaults filled in); result models are built empty, set by the method and
 * turned back into maps and JSON.
 */
public final class ModelFactory {
    public static final ModelFactory INSTANCE = new ModelFactory();

    private ModelFactory() {
    }

    public static <T extends XBaseModel> T createModel(Class<T> clazz) {
        return proxy(clazz, new LinkedHashMap<>());
    }

    public static <T extends XBaseModel> T createModel(KClass<T> clazz) {
        return createModel(JvmClassMappingKt.getJavaClass(clazz));
    }

    public static <T extends XBaseModel> T create(KClass<T> clazz) {
        return createModel(JvmClassMappingKt.getJavaClass(clazz));
    }

    public static <T extends XBaseModel> T create(Class<T> clazz) {
        return createModel(clazz);
    }

    /** A model over a page's params; throws BridgeTypeException for a missing or wrong param. */
    public static <T extends XBaseModel> T fromMap(Class<T> clazz, Map<String, Object> params) {
        Map<String, Object> data = new LinkedHashMap<>(params == null ? new LinkedHashMap<>() : params);
        for (Method method : clazz.getMethods()) {
            XBridgeParamField field = method.getAnnotation(XBridgeParamField.class);
            if (field == null || !field.isGetter() || method.getParameterTypes().length != 0) {
                continue;
            }
            String key = field.keyPath();
            Object value = data.get(key);
            if (value == null || value == JSONObject.NULL) {
                Object fallback = defaultValue(field.defaultValue(), method.getReturnType());
                if (fallback != null) {
                    data.put(key, fallback);
                } else if (field.required()) {
                    throw new BridgeTypeException(key + " param is missing from input");
                }
                continue;
            }
            checkType(key, value, method.getReturnType());
            checkEnum(key, value, method);
            Class<?> nested = field.nestedClassType();
            if (XBaseModel.class.isAssignableFrom(nested) && value instanceof Map) {
                data.put(key, fromMap(nested.asSubclass(XBaseModel.class), asMap(value)));
            } else if (XBaseModel.class.isAssignableFrom(nested) && value instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    items.add(item instanceof Map ? fromMap(nested.asSubclass(XBaseModel.class), asMap(item)) : item);
                }
                data.put(key, items);
            }
        }
        return proxy(clazz, data);
    }

    /** The fields of a model as a map, nested models and lists included. */
    public static Map<String, Object> toMap(XBaseModel model) {
        if (model == null) {
            return new LinkedHashMap<>();
        }
        if (Proxy.isProxyClass(model.getClass()) && Proxy.getInvocationHandler(model) instanceof Handler) {
            return plain(((Handler) Proxy.getInvocationHandler(model)).data);
        }
        return model.convert();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plain(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            out.put(entry.getKey(), plainValue(entry.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object plainValue(Object value) {
        if (value instanceof XBaseModel) {
            return toMap((XBaseModel) value);
        }
        if (value instanceof Map) {
            return plain((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(plainValue(item));
            }
            return out;
        }
        return value;
    }

    static JSONObject toJson(Map<String, Object> data) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : plain(data).entrySet()) {
            try {
                json.put(entry.getKey(), jsonValue(entry.getValue()));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object jsonValue(Object value) {
        if (value instanceof Map) {
            return toJson((Map<String, Object>) value);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(jsonValue(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    private static Object defaultValue(XBridgeDefaultValue value, Class<?> type) {
        DefaultType kind = value.type();
        switch (kind) {
            case BOOL:
                return value.boolValue();
            case STRING:
                return value.stringValue();
            case INT:
                return value.intValue();
            case LONG:
                return value.longValue();
            case DOUBLE:
                return value.doubleValue();
            default:
                return null;
        }
    }

    private static void checkType(String key, Object value, Class<?> type) {
        boolean ok = true;
        String expected = null;
        if (type == String.class) {
            ok = value instanceof String;
            expected = "string";
        } else if (type == Number.class || (type.isPrimitive() && type != boolean.class && type != void.class)
                || Number.class.isAssignableFrom(type)) {
            ok = value instanceof Number;
            expected = "number";
        } else if (type == Boolean.class || type == boolean.class) {
            ok = value instanceof Boolean;
            expected = "boolean";
        } else if (type == List.class) {
            ok = value instanceof List;
            expected = "List";
        } else if (type == Map.class || XBaseModel.class.isAssignableFrom(type)) {
            ok = value instanceof Map;
            expected = "Map";
        }
        if (!ok) {
            throw new BridgeTypeException(key + " param has wrong declared type. except " + expected + ",but " + value.getClass());
        }
    }

    private static void checkEnum(String key, Object value, Method method) {
        XBridgeStringEnum strings = method.getAnnotation(XBridgeStringEnum.class);
        if (strings != null && value instanceof String && !Arrays.asList(strings.option()).contains(value)) {
            throw new BridgeTypeException(key + " has wrong value.should be one of " + Arrays.toString(strings.option()) + " but got " + value);
        }
        XBridgeIntEnum ints = method.getAnnotation(XBridgeIntEnum.class);
        if (ints != null && value instanceof Number) {
            int number = ((Number) value).intValue();
            for (int option : ints.option()) {
                if (option == number) {
                    return;
                }
            }
            throw new BridgeTypeException(key + " has wrong value.should be one of " + Arrays.toString(ints.option()) + " but got " + value);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends XBaseModel> T proxy(Class<T> clazz, Map<String, Object> data) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new Handler(clazz, data));
    }

    static String keyOf(Method method) {
        XBridgeParamField field = method.getAnnotation(XBridgeParamField.class);
        if (field != null) {
            return field.keyPath();
        }
        String name = method.getName();
        int skip = name.startsWith("is") ? 2 : (name.startsWith("get") || name.startsWith("set") ? 3 : 0);
        String key = name.substring(skip);
        return key.isEmpty() ? name : Character.toLowerCase(key.charAt(0)) + key.substring(1);
    }

    /** Reads a stored value as the getter's return type. */
    @SuppressWarnings("unchecked")
    static Object read(Object value, Method method) {
        Class<?> type = method.getReturnType();
        if (value == JSONObject.NULL) {
            value = null;
        }
        if (value == null) {
            if (type == boolean.class) {
                return false;
            }
            if (type.isPrimitive()) {
                return readNumber(0, type);
            }
            return null;
        }
        if (value instanceof Number && (type.isPrimitive() || Number.class.isAssignableFrom(type)) && type != Number.class) {
            return readNumber((Number) value, type);
        }
        if (XBaseModel.class.isAssignableFrom(type) && value instanceof Map) {
            return proxy(type.asSubclass(XBaseModel.class), (Map<String, Object>) value);
        }
        return value;
    }

    private static Object readNumber(Number value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return value.intValue();
        }
        if (type == long.class || type == Long.class) {
            return value.longValue();
        }
        if (type == float.class || type == Float.class) {
            return value.floatValue();
        }
        if (type == short.class || type == Short.class) {
            return value.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return value.byteValue();
        }
        return value.doubleValue();
    }

    private static final class Handler implements InvocationHandler {
        final Class<?> clazz;
        final Map<String, Object> data;

        Handler(Class<?> clazz, Map<String, Object> data) {
            this.clazz = clazz;
            this.data = data;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            int count = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                switch (name) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return clazz.getSimpleName() + toJson(data);
                }
            }
            if ("toJSON".equals(name) && count == 0) {
                return toJson(data);
            }
            if ("convert".equals(name) && count == 0) {
                return plain(data);
            }
            XBridgeParamField field = method.getAnnotation(XBridgeParamField.class);
            boolean getter = field != null ? field.isGetter() && count == 0 : count == 0;
            if (getter) {
                return read(data.get(keyOf(method)), method);
            }
            if (count == 1) {
                data.put(keyOf(method), args[0]);
            }
            return null;
        }
    }
}
