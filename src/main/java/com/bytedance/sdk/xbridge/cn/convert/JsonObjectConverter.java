/*
 * A function that turns a JSONObject back into JSON. It hands the object, with the Java class of
 * the captured Kotlin type, to ParamValueConverter.toJson.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import org.json.JSONObject;

final class JsonObjectConverter extends Lambda implements Function1 {
    final KClass kotlinType;
    final ParamValueConverter converter;
    final JSONObject object;

    JsonObjectConverter(KClass kClass, ParamValueConverter paramValueConverter, JSONObject jSONObject) {
        super(1);
        this.kotlinType = kClass;
        this.converter = paramValueConverter;
        this.object = jSONObject;
    }

    @Override
    public Object invoke(Object obj) {
        return convertJson(obj);
    }

    public final JSONObject convertJson(Object it) {
        // Null input fails this check, and input that is not a JSONObject fails the cast on the
        // next line.
        Intrinsics.checkNotNullParameter(it, "it");
        return ParamValueConverter.toJson(this.converter, JvmClassMappingKt.getJavaClass(this.kotlinType), (JSONObject) it);
    }
}
