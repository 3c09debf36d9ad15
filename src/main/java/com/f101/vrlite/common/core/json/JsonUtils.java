/*
 * Wraps one shared Gson instance for turning objects into JSON strings and back; fromJson and
 * toJson both go through the instance returned by getGson.
 */
package com.f101.vrlite.common.core.json;

import com.google.gson.Gson;

public final class JsonUtils {

    public static final JsonUtils instance = new JsonUtils();
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public final Gson getGson() {
        return gson;
    }

    public final <T> T fromJson(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    public final <T> String toJson(T value) {
        return getGson().toJson(value);
    }
}
