/*
 * Declares the bridge contract for the "x.hideLoading" call: an abstract XBridgeMethod whose
 * parameter and result models are both empty marker interfaces, so a concrete subclass only has to
 * supply the handling logic. The method name, access level and metadata map are held in annotated
 * fields, and getName and getAccess return those same values at run time.
 */
package com.bytedance.sdk.xbridge.cn.ui;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

/**
 * Abstract of the "x.hideLoading" method which can hide loading view
 * Description: 关闭“正在加载中...”通用状态提示
 * UID: 61091d4837e39f003e7cc384 TicketID: 16539 IDLVersion: 1005
 */
public abstract class AbsXHideLoadingMethodIDL extends XBridgeMethod<AbsXHideLoadingMethodIDL.XHideLoadingParamModel, AbsXHideLoadingMethodIDL.XHideLoadingResultModel> {
    /**
     * Built with a null marker argument, which the public Companion constructor ignores before
     * delegating to the private one.
     */
    public final static Companion companion = new Companion(null);
    @XBridgeModelExtension
    private final static Map<String, Object> extensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1005"), TuplesKt.to("UID", "61091d4837e39f003e7cc384"), TuplesKt.to("TicketID", "16539"));
    /**
     * The annotation and the field both state PROTECT; getAccess returns only the field, so
     * changing the level means editing both to keep them in step.
     */
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return access;
    }

    /**
     * The annotation and the field carry the same name; keep them equal, since getName answers
     * from the field alone.
     */
    @XBridgeMethodName(
            name = "x.hideLoading",
            results = {""}
    )
    private final String methodName = "x.hideLoading";

    @Override
    public String getName() {
        return methodName;
    }

    /**
     * Neither model declares any field, so there is nothing to read from a call and nothing to
     * write into a result.
     */
    @XBridgeParamModel
    public interface XHideLoadingParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public interface XHideLoadingResultModel extends XBaseResultModel {
    }

    public final static class Companion {
        private Companion() {

        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
