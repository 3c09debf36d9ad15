/*
 * Declares the bridge contract for x.reportAppLog. The call takes a required event name and an
 * optional parameter map. Its result model declares no fields, so a caller can learn only whether
 * the call succeeded or failed. Access is PROTECT, and like the other IDL classes it is abstract,
 * leaving handle to a subclass.
 */
package com.bytedance.sdk.xbridge.cn.log;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXReportAppLogMethodIDL
    extends XBridgeMethod<AbsXReportAppLogMethodIDL.XReportAppLogParamModel, AbsXReportAppLogMethodIDL.XReportAppLogResultModel> {

    /**
     * 这里定义方法的名字，即方法名 method name
     * 参数即get param model的字段
     * 结果为最终的 result model 的字段
     */
    @XBridgeMethodName(
        name = "x.reportAppLog",
        params = {"eventName", "params"},
        results = {""}
    )
    private final String methodName = "x.reportAppLog";

    /**
     * 这里表示方法的权限
     */
    @XBridgePermission(
        permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    /**
     * 这里是方法的输入参数，即param model
     */
    @XBridgeParamModel
    public interface XReportAppLogParamModel extends XBaseParamModel {
        /**
         * The only required input; params may be absent.
         */
        @XBridgeParamField(isGetter = true, keyPath = "eventName", required = true)
        String getEventName();

        /**
         * An arbitrary key-value map carried with the event.
         */
        @XBridgeParamField(isGetter = true, keyPath = "params", required = false)
        Map<String, Object> getParams();
    }

    /**
     * 这里是方法的输出参数，即result model
     */
    @XBridgeResultModel
    public interface XReportAppLogResultModel extends XBaseResultModel {
    }

    /**
     * Holds no state; the marker constructor delegates to the private one, and the static block
     * creates the single instance.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the annotated field, which is fixed to PROTECT for every instance.
     */
    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    @XBridgeModelExtension
    private static final Map<String, Object> extensions = MapsKt.mapOf(
        TuplesKt.to("IDLVersion", "1004"),
        TuplesKt.to("UID", "6109074037e39f003e7cc36a"),
        TuplesKt.to("TicketID", "16359")
    );

    /**
     * Initialised once in the static block.
     */
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

}
