// Stand-in for the older xbridge model (com.bytedance.ies.xbridge.model.idl), written from JsonConverter.
package com.bytedance.ies.xbridge.model.idl;

import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

public final class IDLXDynamicConverter {
    private IDLXDynamicConverter() {
    }

    /** The dynamic value as org.json holds it (maps as JSONObject, lists as JSONArray). */
    public static Object toJsonValue(IDLXDynamic dynamic) {
        return BridgeParamConverter.INSTANCE.toJsonValue(dynamic == null ? null : dynamic.getValue());
    }
}
