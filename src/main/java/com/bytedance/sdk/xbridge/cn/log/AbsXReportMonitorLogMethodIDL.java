/*
 * Declares the bridge contract for x.reportMonitorLog. The call takes a required log type plus an
 * optional service, status and value map. Unlike the other log contracts here, its method-name
 * annotation lists no results and its result model has no fields. Its metadata map holds one
 * entry, and getName and getAccess return the annotated fields.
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

public abstract class AbsXReportMonitorLogMethodIDL
    extends XBridgeMethod<AbsXReportMonitorLogMethodIDL.XReportMonitorLogParamModel, AbsXReportMonitorLogMethodIDL.XReportMonitorLogResultModel> {

    /**
     * 这里定义方法的名字，即方法名 method name
     * 参数即get param model的字段
     */
    @XBridgeMethodName(
        name = "x.reportMonitorLog",
        params = {"logType", "service", "status", "value"}
    )
    private final String methodName = "x.reportMonitorLog";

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
    public interface XReportMonitorLogParamModel extends XBaseParamModel {
        /**
         * The only required parameter; service, status and value may each be omitted.
         */
        @XBridgeParamField(isGetter = true, keyPath = "logType", required = true)
        String getLogType();

        @XBridgeParamField(isGetter = true, keyPath = "service", required = false)
        String getService();

        /**
         * Typed as Number, so callers may send an integer or a fractional value.
         */
        @XBridgeParamField(isGetter = true, keyPath = "status", required = false)
        Number getStatus();

        /**
         * A free-form map of monitor values.
         */
        @XBridgeParamField(isGetter = true, keyPath = "value", required = false)
        Map<String, Object> getValue();
    }

    /**
     * 这里是方法的输出参数，即result model
     */
    @XBridgeResultModel
    public interface XReportMonitorLogResultModel extends XBaseResultModel {
    }

    /**
     * Holds no state; the marker constructor forwards to the private one.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Always PROTECT, taken from the annotated field.
     */
    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    /**
     * Returns the field value, which must agree with the annotation's name.
     */
    @Override
    public String getName() {
        return this.methodName;
    }

    @XBridgeModelExtension
    private static final Map<String, Object> extensions = MapsKt.mapOf(
        TuplesKt.to("TicketID", "16568")
    );

    /**
     * Created once in the static initializer.
     */
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

}
