// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the IDL its method in the tree implements, written from that method.
package com.bytedance.sdk.xbridge.cn.development;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import java.util.Map;

/** Declares "x.getMethodList": the methods the container offers, by name. */
public abstract class AbsXGetMethodListMethodIDL extends XBridgeMethod<AbsXGetMethodListMethodIDL.XGetMethodListParamModel, AbsXGetMethodListMethodIDL.XGetMethodListResultModel> {
    @XBridgeMethodName(name = "x.getMethodList", results = {"methodList"})
    private final String methodName = "x.getMethodList";
    @XBridgePermission(permission = Access.PUBLIC)
    private final Access access = Access.PUBLIC;

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Access getAccess() {
        return access;
    }

    @XBridgeParamModel
    public interface XGetMethodListParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public interface XGetMethodListResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = true, keyPath = "methodList", required = true)
        Map<String, Object> getMethodList();

        @XBridgeParamField(isGetter = false, keyPath = "methodList", required = true)
        void setMethodList(Map<String, Object> methodList);
    }
}
