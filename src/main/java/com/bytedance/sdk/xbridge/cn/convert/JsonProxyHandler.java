/*
 * Backs a dynamic proxy over a JSONObject. A toJSON call returns ParamValueConverter.toJson for
 * the proxied class. Any other call reads the key named by the method's XBridgeParamField
 * annotation and converts that raw value under the same annotation.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

final class JsonProxyHandler implements InvocationHandler {
    final ParamValueConverter converter;
    final Class cls;
    final JSONObject json;

    JsonProxyHandler(ParamValueConverter paramValueConverter, Class cls, JSONObject jSONObject) {
        this.converter = paramValueConverter;
        this.cls = cls;
        this.json = jSONObject;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Intrinsics.checkNotNullExpressionValue(method, "method");
        // The match is by name only, so any method named toJSON takes this branch, whatever its
        // parameters.
        if (Intrinsics.areEqual(method.getName(), "toJSON")) {
            return ParamValueConverter.toJson(this.converter, this.cls, this.json);
        }
        // Every other proxied method must carry this annotation. When it is absent, getAnnotation
        // gives null and the next line throws NullPointerException.
        XBridgeParamField xBridgeParamField = method.getAnnotation(XBridgeParamField.class);
        // A missing key gives null from opt, and that null is what convertValue receives.
        Object value = this.json.opt(xBridgeParamField.keyPath());
        return ParamValueConverter.convertValue(this.converter, value, xBridgeParamField);
    }
}
