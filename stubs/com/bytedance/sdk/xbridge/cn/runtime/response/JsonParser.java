// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.runtime.response;

import com.google.gson.Gson;

/** JSON text to a model class, with Gson. */
public final class JsonParser {
    public static final JsonParser INSTANCE = new JsonParser();
    private final Gson gson = new Gson();

    private JsonParser() {
    }

    public <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
