/*
 * Gson deserializer for List types that returns a list rather than failing when the JSON is not an
 * array. It starts from an empty list that the internal Gson creates from "[]" for the declared
 * type. It fills that list only when the JSON is a non-empty array, decoding each element with the
 * list's first type argument, or Object when the type is not parameterized.
 */
package com.bytedance.rpc.serialize.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListEmptySafeJsonDeserializer implements JsonDeserializer<List> {

    private static final String EMPTY_LIST_JSON = "[]";
    private Gson mInternalGson = new Gson();

    @Override
    public List deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // if not array return a list
        List list = mInternalGson.fromJson(EMPTY_LIST_JSON, type);
        if (jsonElement.isJsonArray()) {
            JsonArray array = jsonElement.getAsJsonArray();
            if (array.size() > 0) {
                // default type
                Type t = Object.class;

                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type[] typeArguments = parameterizedType.getActualTypeArguments();
                    // For List<Foo> this picks Foo, while a raw List leaves t as Object.
                    t = typeArguments[0];
                }

                for (JsonElement e : array) {
                    // Elements go through the outer context, so adapters registered on the calling
                    // Gson apply to each one; mInternalGson is a plain Gson without them.
                    list.add(jsonDeserializationContext.deserialize(e, t));
                }
            }
        }
        return list;
    }
}
