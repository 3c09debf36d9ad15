/*
 * Maps a (name, value) pair to its converted value. It looks up the ParamDescriptor registered
 * under that name in the captured ModelDescriptor, then calls ParamConverter.convertValue with the
 * captured context.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.ModelDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.ParamDescriptor;
import com.bytedance.sdk.xbridge.cn.registry.core.XMethodContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ParamEntryConverter extends Lambda implements Function1 {
    final ModelDescriptor paramDescriptors;
    final XMethodContext context;

    ParamEntryConverter(ModelDescriptor modelDescriptor, XMethodContext xMethodContext) {
        super(1);
        this.paramDescriptors = modelDescriptor;
        this.context = xMethodContext;
    }

    public final Object convert(Pair<String, ? extends Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A name that is not in getParamsByName gives a null descriptor. That null reaches
        // convertValue along with the raw value.
        ParamDescriptor descriptor = (ParamDescriptor) this.paramDescriptors.getParamsByName().get(it.getFirst());
        Object value = it.getSecond();
        return ParamConverter.convertValue(ParamConverter.instance, value, descriptor, this.context);
    }

    @Override
    public Object invoke(Object obj) {
        return convert((Pair) obj);
    }
}
