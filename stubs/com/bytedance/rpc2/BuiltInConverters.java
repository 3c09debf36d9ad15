/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import com.bytedance.rpc2.mime.TypedByteArray;
import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.rpc2.mime.TypedOutput;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Converters every Retrofit has after the added ones: TypedInput/TypedOutput as they are, String
 * as text, anything else as JSON through Gson.
 */
final class BuiltInConverters extends Converter.Factory {
    private static final Gson GSON = new Gson();

    static Charset charsetOf(String mimeType) {
        if (mimeType != null) {
            for (String part : mimeType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    static String readString(TypedInput input) throws java.io.IOException {
        return new String(Utils.readFully(input.in()), charsetOf(input.mimeType()));
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypedInput.class) {
            return new Converter<TypedInput, TypedInput>() {
                @Override
                public TypedInput convert(TypedInput value) {
                    return value;
                }
            };
        }
        if (type == String.class) {
            return new Converter<TypedInput, String>() {
                @Override
                public String convert(TypedInput value) throws java.io.IOException {
                    return readString(value);
                }
            };
        }
        if (type == Void.class) {
            return new Converter<TypedInput, Void>() {
                @Override
                public Void convert(TypedInput value) {
                    return null;
                }
            };
        }
        return new Converter<TypedInput, Object>() {
            @Override
            public Object convert(TypedInput value) throws java.io.IOException {
                return GSON.fromJson(readString(value), type);
            }
        };
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, TypedOutput>() {
            @Override
            public TypedOutput convert(Object value) {
                if (value instanceof TypedOutput) {
                    return (TypedOutput) value;
                }
                String json = value instanceof String ? (String) value : GSON.toJson(value);
                return new TypedByteArray("application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<Object, String>() {
            @Override
            public String convert(Object value) {
                return String.valueOf(value);
            }
        };
    }
}
