/*
 * Maps each JSONArray element through a callback into a new list of the same length and order.
 */
package com.bytedance.sdk.xbridge.cn.utils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class JsonArrayMapKt {
    public static final <T> List<T> map(JSONArray array, Function1<Object, ? extends T> cb) {
        List<T> list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // opt does not throw; JSON null entries reach the callback as JSONObject.NULL.
            Object item = array.opt(i);
            list.add(cb.invoke(item));
        }
        return list;
    }
}
