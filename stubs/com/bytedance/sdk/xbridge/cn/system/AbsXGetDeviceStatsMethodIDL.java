// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.system;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

/** Declares "x.getDeviceStats": memory in MB, CPU usage of the app and, on request, temperature. */
public abstract class AbsXGetDeviceStatsMethodIDL extends XBridgeMethod<AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsParamModel, AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsResultModel> {
    @XBridgeMethodName(name = "x.getDeviceStats", params = {"temperature"},
            results = {"memory_all", "memory_use", "memory_rest", "memory_limit", "cpu_usage", "temperature"})
    private final String methodName = "x.getDeviceStats";
    @XBridgePermission(permission = Access.PROTECT)
    private final Access access = Access.PROTECT;

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Access getAccess() {
        return access;
    }

    @XBridgeParamModel
    public interface XGetDeviceStatsParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "temperature")
        Boolean getTemperature();
    }

    @XBridgeResultModel
    public interface XGetDeviceStatsResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = false, keyPath = "memory_all", required = true)
        void setMemory_all(Number value);

        @XBridgeParamField(isGetter = false, keyPath = "memory_use", required = true)
        void setMemory_use(Number value);

        @XBridgeParamField(isGetter = false, keyPath = "memory_rest", required = true)
        void setMemory_rest(Number value);

        @XBridgeParamField(isGetter = false, keyPath = "memory_limit", required = true)
        void setMemory_limit(Number value);

        @XBridgeParamField(isGetter = false, keyPath = "cpu_usage", required = true)
        void setCpu_usage(Number value);

        @XBridgeParamField(isGetter = false, keyPath = "temperature", required = true)
        void setTemperature(Number value);
    }
}
