/*
 * Declares the bridge contract for x.reportALog: a log line with a level, a message, a tag and a
 * nested code position, answered with a code and a msg. XBridgeBeanXReportALogCodePosition is a
 * third model type. The param model names it through nestedClassType so that the nested object can
 * be built from its own keys. ReportALogMethod subclasses this contract and does the work, while
 * getName and getAccess here only return the annotated fields.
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
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXReportALogMethodIDL
    extends XBridgeMethod<AbsXReportALogMethodIDL.XReportALogParamModel, AbsXReportALogMethodIDL.XReportALogResultModel> {

    /**
     * 这里定义方法的名字，即方法名 method name
     * 参数即get param model的字段
     * 结果为最终的 result model 的字段
     */
    @XBridgeMethodName(
        name = "x.reportALog",
        params = {"level", "message", "tag", "codePosition"},
        results = {"code", "msg"}
    )
    private final String methodName = "x.reportALog";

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
    public interface XReportALogParamModel extends XBaseParamModel {
        /**
         * Interface fields are implicitly public static final, so this is one shared reference to
         * the instance built in the nested Companion's static block.
         */
        Companion companion = Companion.companion;

        /**
         * Marked required, yet ReportALogMethod still checks for null. When it is missing, the
         * method falls back to a zero lineNo and empty file and function strings.
         */
        @XBridgeParamField(isGetter = true, keyPath = "codePosition", nestedClassType = XBridgeBeanXReportALogCodePosition.class, required = true)
        XBridgeBeanXReportALogCodePosition getCodePosition();

        /**
         * The enum option list allows debug, error, info, verbose and warn. ReportALogMethod only
         * checks that the level is non-empty, and it turns an IllegalArgumentException from
         * LogWriter into the failure message "Level is illegal!".
         */
        @XBridgeParamField(isGetter = true, keyPath = "level", isEnum = true, required = true)
        @XBridgeStringEnum(option = {"debug", "error", "info", "verbose", "warn"})
        String getLevel();

        @XBridgeParamField(isGetter = true, keyPath = "message", required = true)
        String getMessage();

        @XBridgeParamField(isGetter = true, keyPath = "tag", required = true)
        String getTag();

        /**
         * Private constructor plus a static block, so exactly one instance exists and the
         * interface field above points to it.
         */
        public static final class Companion {
            private Companion() {}
            static final Companion companion;
            static {
                companion = new Companion();
            }
        }
    }

    /**
     * 这里是方法的输出参数，即result model
     */
    @XBridgeResultModel
    public interface XReportALogResultModel extends XBaseResultModel {
        /**
         * A code and msg pair with matching getter and setter keyPaths. ReportALogMethod sets code
         * 1 and an empty msg on success.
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
     * Nested model read from the codePosition key. Each of its three fields is marked required
     * within the nested object.
     */
    public interface XBridgeBeanXReportALogCodePosition extends XBaseModel {
        @XBridgeParamField(isGetter = true, keyPath = "file", required = true)
        String getFile();

        @XBridgeParamField(isGetter = true, keyPath = "function", required = true)
        String getFunction();

        @XBridgeParamField(isGetter = true, keyPath = "line", required = true)
        Number getLine();
    }

    /**
     * Holds no state; the marker constructor only forwards to the private one.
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
        TuplesKt.to("UID", "61090b9b37e39f003e7cc375"),
        TuplesKt.to("TicketID", "16566")
    );

    /**
     * Created once when the class loads.
     */
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

}
