/*
 * Declares the contract for "x.checkPermissionV2", a PRIVATE-access bridge call that takes one
 * permission name and answers with one status string. Both values are string enums: the permission
 * must be one of nine listed names, and the status one of four outcomes. The result model declares
 * a getter and a setter on the same "status" key, so a handler fills the result through setStatus
 * and the value is read back through getStatus. Subclasses implement the handler; this class only
 * supplies the name, the access level and the model shapes.
 */
package com.bytedance.sdk.xbridge.cn.system;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXCheckPermissionV2MethodIDL extends
        XBridgeMethod<AbsXCheckPermissionV2MethodIDL.XCheckPermissionV2ParamModel, AbsXCheckPermissionV2MethodIDL.XCheckPermissionV2ResultModel> {
    public static final AbsXCheckPermissionV2Companion companion;
    /**
     * Three fixed metadata pairs exposed to the registry through XBridgeModelExtension; no code in
     * this class reads them.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtensions = MapsKt.mapOf((Pair<String, ? extends Object>[]) new Pair[]{TuplesKt.to("IDLVersion", "1000"), TuplesKt.to("UID", "6194935af002e20055e8b9e8"), TuplesKt.to("TicketID", "15610")});
    /**
     * getAccess returns this PRIVATE value; the annotation and the field must name the same level.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PRIVATE)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PRIVATE;

    /**
     * The declared "permission" parameter and "status" result line up with the key paths of the
     * param and result models below.
     */
    @XBridgeMethodName(name = "x.checkPermissionV2", params = "permission", results = "status")
    private final String methodName = "x.checkPermissionV2";

    @XBridgeParamModel
    public interface XCheckPermissionV2ParamModel extends XBaseParamModel {
        /**
         * Interface constant pointing at the single instance of the nested holder; its private
         * constructor means no other instance can be made.
         */
        public static final CheckPermissionV2ParamHolder holder = CheckPermissionV2ParamHolder.holder;

        public static final class CheckPermissionV2ParamHolder {
            static final CheckPermissionV2ParamHolder holder = new CheckPermissionV2ParamHolder();

            private CheckPermissionV2ParamHolder() {
            }
        }

        /**
         * Nine accepted names; calendar access appears both as a general "calendar" entry and as
         * separate "read_calendar" and "write_calendar" entries.
         */
        @XBridgeStringEnum(option = {"calendar", "camera", "location", "microphone", "notification", "photoAlbum", "read_calendar", "vibrate", "write_calendar"})
        @XBridgeParamField(isEnum = true, isGetter = true, keyPath = "permission", required = true)
        String getPermission();
    }

    @XBridgeResultModel
    public interface XCheckPermissionV2ResultModel extends XBaseResultModel {
        public static final CheckPermissionV2ResultHolder holder = CheckPermissionV2ResultHolder.holder;

        public static final class CheckPermissionV2ResultHolder {
            static final CheckPermissionV2ResultHolder holder = new CheckPermissionV2ResultHolder();

            private CheckPermissionV2ResultHolder() {
            }
        }

        /**
         * The status is one of four strings and is required, so every successful result is
         * expected to carry one of them.
         */
        @XBridgeStringEnum(option = {"denied", "permitted", "restricted", "undetermined"})
        @XBridgeParamField(isEnum = true, isGetter = true, keyPath = "status", required = true)
        String getStatus();

        /**
         * The setter repeats the getter's key and option list; changing one list without the other
         * would let a written value fall outside what the getter declares.
         */
        @XBridgeStringEnum(option = {"denied", "permitted", "restricted", "undetermined"})
        @XBridgeParamField(isEnum = true, isGetter = false, keyPath = "status", required = true)
        void setStatus(String str);
    }

    static {
        // The null marker only picks the public constructor, which delegates to the private one;
        // the companion carries no fields.
        AbsXCheckPermissionV2Companion absXCheckPermissionV2Companion = new AbsXCheckPermissionV2Companion(null);
        companion = absXCheckPermissionV2Companion;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    public static final class AbsXCheckPermissionV2Companion {
        private AbsXCheckPermissionV2Companion() {
        }

        public AbsXCheckPermissionV2Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
