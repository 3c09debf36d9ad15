/*
 * Converts between a bridge's data type and string-keyed maps, with variants that take the method
 * class so that conversion can depend on the method.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import java.util.Map;

/**
 * Converts bridge data to and from maps.
 * */
public interface DataConverter<Data> {

    Data fromMap(Map<String, ?> data, Class<? extends XBridgeAccessControl> method);

    Map<String, Object> toMap(Data data);


    Map<String, Object> toMapForMethod(Data data, Class<? extends XBridgeAccessControl> method);
}
