/*
 * Converts one JSONObject using the ModelDescriptor that the context registers for the model class
 * of the captured entry's ParamDescriptor. The actual work is delegated to
 * ParamConverter.convertObject, with the same context passed on for nested lookups.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.ModelDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.ParamDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.XMethodContext;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import org.json.JSONObject;

final class JsonEntryConverter extends Lambda implements Function1 {
    final Map.Entry entry;
    final JSONObject object;
    final XMethodContext context;

    JsonEntryConverter(Map.Entry entry, JSONObject jSONObject, XMethodContext xMethodContext) {
        super(1);
        this.entry = entry;
        this.object = jSONObject;
        this.context = xMethodContext;
    }

    @Override
    public Object invoke(Object obj) {
        return convertEntry(obj);
    }

    public final JSONObject convertEntry(Object v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ParamConverter paramConverter = ParamConverter.instance;
        // Input that is not a JSONObject fails here with ClassCastException.
        JSONObject json = (JSONObject) v;
        // The entry's value must be a ParamDescriptor. Its Kotlin model class is turned into a
        // Java Class because the descriptor map is keyed by Java classes.
        Object obj = this.context.getModelDescriptors().get(JvmClassMappingKt.getJavaClass(((ParamDescriptor) this.entry.getValue()).getModelClass()));
        // If no descriptor is registered for that class, the call stops here with a null-check
        // exception instead of passing null on.
        Intrinsics.checkNotNull(obj);
        return ParamConverter.convertObject(paramConverter, json, (ModelDescriptor) obj, this.context);
    }
}
