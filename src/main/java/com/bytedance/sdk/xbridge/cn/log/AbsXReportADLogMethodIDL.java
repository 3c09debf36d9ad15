/*
 * Declares the bridge contract for the x.reportADLog call: its method name, its PROTECT access
 * level, a typed parameter model, a typed result model and static metadata attached by annotation.
 * A concrete subclass such as ReportADLogMethod supplies the handling. At runtime the nested
 * interfaces are turned into model objects whose getters and setters map to the JSON keys named by
 * each keyPath; ReportADLogCallback, for one, builds the result model with
 * ModelFactory.createModel. getName and getAccess return the two annotated final fields rather
 * than reading the annotations, so a renamed call has to change both the annotation and the field
 * value.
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

public abstract class AbsXReportADLogMethodIDL
    extends XBridgeMethod<AbsXReportADLogMethodIDL.XReportADLogParamModel, AbsXReportADLogMethodIDL.XReportADLogResultModel> {

    /**
     * 这里定义方法的名字，即方法名 method name
     * 参数即get param model的字段
     * 结果为最终的 result model 的字段
     */
    @XBridgeMethodName(
        name = "x.reportADLog",
        params = {"label", "tag", "refer", "groupID", "creativeID", "logExtra", "extraParams"},
        results = {"code", "msg"}
    )
    private final String methodName = "x.reportADLog";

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
    public interface XReportADLogParamModel extends XBaseParamModel {
        /**
         * creativeID is optional, like groupID, refer, logExtra and extraParams. Only label and
         * tag are marked required, and ReportADLogMethod also rejects them when they are null or
         * empty.
         */
        @XBridgeParamField(isGetter = true, keyPath = "creativeID", required = false)
        String getCreativeID();

        /**
         * A free-form map that ReportADLogMethod places as the last argument of the LogEntry it
         * builds.
         */
        @XBridgeParamField(isGetter = true, keyPath = "extraParams", required = false)
        Map<String, Object> getExtraParams();

        @XBridgeParamField(isGetter = true, keyPath = "groupID", required = false)
        String getGroupID();

        /**
         * Required; ReportADLogMethod checks label before tag, so an empty label ends the call
         * before tag is read.
         */
        @XBridgeParamField(isGetter = true, keyPath = "label", required = true)
        String getLabel();

        @XBridgeParamField(isGetter = true, keyPath = "logExtra", required = false)
        String getLogExtra();

        @XBridgeParamField(isGetter = true, keyPath = "refer", required = false)
        String getRefer();

        @XBridgeParamField(isGetter = true, keyPath = "tag", required = true)
        String getTag();
    }

    /**
     * 这里是方法的输出参数，即result model
     */
    @XBridgeResultModel
    public interface XReportADLogResultModel extends XBaseResultModel {
        /**
         * Getters and setters share the keyPaths code and msg, and isGetter tells reads from
         * writes. On success ReportADLogCallback writes code 1 and the host's message.
         */
        @XBridgeParamField(isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @XBridgeParamField(isGetter = true, keyPath = "msg", required = true)
        String getMsg();

        @XBridgeParamField(isGetter = false, keyPath = "code", required = true)
        void setCode(Number code);

        @XBridgeParamField(isGetter = false, keyPath = "msg", required = true)
        void setMsg(String msg);
    }

    /**
     * Holds no state. The public constructor takes a marker argument and only delegates to the
     * private one, and the static block below creates the single instance.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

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
        TuplesKt.to("IDLVersion", "1001"),
        TuplesKt.to("UID", "610908af37e39f003e7cc36e"),
        TuplesKt.to("TicketID", "16565")
    );

    /**
     * Assigned once in the static initializer when the class is loaded.
     */
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

}
