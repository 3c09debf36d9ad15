/*
 * A function that wraps a JSONObject in a model proxy through ParamConverter.createModelProxy. It
 * uses the Java class of the captured ParamDescriptor's model class and passes the captured
 * context on.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.ParamDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.XMethodContext;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import org.json.JSONObject;

final class ParamClassConverter extends Lambda<Object> implements Function1<Object, Object> {
    final ParamDescriptor param;
    final XMethodContext context;

    ParamClassConverter(ParamDescriptor paramDescriptor, XMethodContext xMethodContext) {
        super(1);
        this.param = paramDescriptor;
        this.context = xMethodContext;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ParamConverter paramConverter = ParamConverter.instance;
        ParamDescriptor descriptor = this.param;
        KClass modelClass;
        Class cls;
        // Both a null descriptor and a descriptor without a model class lead to cls being null.
        // That null is then handed to createModelProxy unchanged.
        if (descriptor != null && (modelClass = descriptor.getModelClass()) != null) {
            cls = JvmClassMappingKt.getJavaClass(modelClass);
        } else {
            cls = null;
        }
        return ParamConverter.createModelProxy(paramConverter, cls, (JSONObject) it, this.context);
    }
}
