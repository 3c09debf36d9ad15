/*
 * A function that wraps a JSONObject in a proxy of the captured field's nestedClassType. It does
 * this by calling ParamValueConverter.createProxy.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class NestedJsonConverter extends Lambda<Object> implements Function1<Object, Object> {
    final ParamValueConverter converter;
    final XBridgeParamField field;

    NestedJsonConverter(ParamValueConverter paramValueConverter, XBridgeParamField xBridgeParamField) {
        super(1);
        this.converter = paramValueConverter;
        this.field = xBridgeParamField;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ParamValueConverter valueConverter = this.converter;
        XBridgeParamField xBridgeParamField = this.field;
        // When no field annotation was captured, createProxy receives null as the class type.
        // Input that is not a JSONObject fails the cast.
        return ParamValueConverter.createProxy(valueConverter, xBridgeParamField != null ? xBridgeParamField.nestedClassType() : null, (JSONObject) it);
    }
}
