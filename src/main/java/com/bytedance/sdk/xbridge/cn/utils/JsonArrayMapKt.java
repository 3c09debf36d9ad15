package com.bytedance.sdk.xbridge.cn.utils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class JsonArrayMapKt {
    /**
     * Applies cb to each element in index order; an empty array gives an empty list.
     */
    public static final <T> List<T> map(JSONArray $this$map, Function1<Object, ? extends T> cb) {
        List<T> list = new ArrayList<>();
        int length = $this$map.length();
        for (int i = 0; i < length; i++) {
            Object item = $this$map.opt(i);
            list.add(cb.invoke(item));
        }
        return list;
    }
}
