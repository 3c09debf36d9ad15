/*
 * Maps a (name, value) pair to a converted value. It finds the name's XBridgeParamField in the
 * captured map and passes it, with the raw value, to ParamValueConverter.convertValue.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

final class ParamEntryMapper extends Lambda implements Function1 {
    final ParamValueConverter converter;
    final HashMap map;

    ParamEntryMapper(ParamValueConverter paramValueConverter, HashMap hashMap) {
        super(1);
        this.converter = paramValueConverter;
        this.map = hashMap;
    }

    public final Object convert(Pair<String, ? extends Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The map holds, under each name, a Pair whose second element is the field annotation. An
        // unknown name yields a null pair, so convertValue gets a null field.
        Pair pair = (Pair) this.map.get(it.getFirst());
        XBridgeParamField xBridgeParamField = pair != null ? (XBridgeParamField) pair.getSecond() : null;
        Object value = it.getSecond();
        return ParamValueConverter.convertValue(this.converter, value, xBridgeParamField);
    }

    @Override
    public Object invoke(Object obj) {
        return convert((Pair) obj);
    }
}
