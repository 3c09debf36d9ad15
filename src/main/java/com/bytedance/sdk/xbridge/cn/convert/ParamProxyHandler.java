/*
 * Backs a dynamic proxy over a JSONObject model. A toJSON call converts the whole object through
 * ParamConverter.convertObject. Any other method reads the key path from its ParamDescriptor and
 * converts that value with ParamConverter.convertValue. The JSON, the context, the proxied class
 * and the ModelDescriptor are fixed at construction and shared by every call.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.ModelDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.ParamDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.XMethodContext;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

final class ParamProxyHandler implements InvocationHandler {
    final JSONObject json;
    final XMethodContext context;
    final Class cls;
    final ModelDescriptor descriptor;

    ParamProxyHandler(JSONObject jSONObject, XMethodContext xMethodContext, Class cls, ModelDescriptor modelDescriptor) {
        this.json = jSONObject;
        this.context = xMethodContext;
        this.cls = cls;
        this.descriptor = modelDescriptor;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Intrinsics.checkNotNullExpressionValue(method, "method");
        // Only the method name is checked, so any method called toJSON is routed here.
        if (Intrinsics.areEqual(method.getName(), "toJSON")) {
            // For toJSON, the descriptor is looked up again from the context by cls. It is not
            // taken from the captured descriptor field.
            return ParamConverter.convertObject(ParamConverter.instance, this.json, (ModelDescriptor) this.context.getModelDescriptors().get(this.cls), this.context);
        }
        // Descriptors are keyed by Method objects, so a method absent from getParamsByMethod gives
        // null here.
        ParamDescriptor param = (ParamDescriptor) this.descriptor.getParamsByMethod().get(method);
        // With no descriptor, opt is asked for a null key path, and convertValue later receives a
        // null descriptor.
        Object value = this.json.opt(param != null ? param.getKeyPath() : null);
        return ParamConverter.convertValue(ParamConverter.instance, value, param, this.context);
    }
}
