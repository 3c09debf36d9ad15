/*
 * Declares the contract for "x.openPermissionSettings", a PRIVATE-access call that takes a
 * permission name and reports the status that results. Its shapes match the check-permission
 * contract: nine accepted permission names in, one of four status strings out. In this document
 * the result is built by LifeCycleMonitorListener, which creates this result model when the user
 * comes back to the page and fills it through setStatus. Subclasses implement the handler; this
 * class fixes the name, access level and model shapes.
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

public abstract class AbsXOpenPermissionSettingsMethodIDL extends
        XBridgeMethod<AbsXOpenPermissionSettingsMethodIDL.XOpenPermissionSettingsParamModel, AbsXOpenPermissionSettingsMethodIDL.XOpenPermissionSettingsResultModel> {
    public static final AbsXOpenPermissionSettingsCompanion companion;
    /**
     * Three fixed metadata pairs given to the registry through XBridgeModelExtension; they are not
     * read anywhere in this class.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtensions = MapsKt.mapOf((Pair<String, ? extends Object>[]) new Pair[]{TuplesKt.to("IDLVersion", "1003"), TuplesKt.to("UID", "618ddbbb72dcb2004982a133"), TuplesKt.to("TicketID", "15518")});
    /**
     * Returned by getAccess; keep the annotation and the field on the same access level.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PRIVATE)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PRIVATE;

    /**
     * "permission" in and "status" out match the key paths declared on the two models below.
     */
    @XBridgeMethodName(name = "x.openPermissionSettings", params = "permission", results = "status")
    private final String methodName = "x.openPermissionSettings";

    @XBridgeParamModel
    public interface XOpenPermissionSettingsParamModel extends XBaseParamModel {
        /**
         * Shared constant referring to the only instance of the nested holder, whose private
         * constructor blocks any other instance.
         */
        public static final OpenPermissionSettingsParamHolder holder = OpenPermissionSettingsParamHolder.holder;

        public static final class OpenPermissionSettingsParamHolder {
            static final OpenPermissionSettingsParamHolder holder = new OpenPermissionSettingsParamHolder();

            private OpenPermissionSettingsParamHolder() {
            }
        }

        /**
         * Same nine names as the check-permission call, so a name accepted there is also accepted
         * here.
         */
        @XBridgeStringEnum(option = {"calendar", "camera", "location", "microphone", "notification", "photoAlbum", "read_calendar", "vibrate", "write_calendar"})
        @XBridgeParamField(isEnum = true, isGetter = true, keyPath = "permission", required = true)
        String getPermission();
    }

    @XBridgeResultModel
    public interface XOpenPermissionSettingsResultModel extends XBaseResultModel {
        /**
         * Constant referring to the single result holder instance; the holder class has no members
         * of its own.
         */
        public static final OpenPermissionSettingsResultHolder holder = OpenPermissionSettingsResultHolder.holder;

        public static final class OpenPermissionSettingsResultHolder {
            static final OpenPermissionSettingsResultHolder holder = new OpenPermissionSettingsResultHolder();

            private OpenPermissionSettingsResultHolder() {
            }
        }

        /**
         * Four statuses are declared, but LifeCycleMonitorListener writes "denied" in place of
         * "restricted", so that path never sends "restricted" even though the enum lists it.
         */
        @XBridgeStringEnum(option = {"denied", "permitted", "restricted", "undetermined"})
        @XBridgeParamField(isEnum = true, isGetter = true, keyPath = "status", required = true)
        String getStatus();

        /**
         * LifeCycleMonitorListener writes the status through this setter; its option list must
         * match the getter's for the value to read back as declared.
         */
        @XBridgeStringEnum(option = {"denied", "permitted", "restricted", "undetermined"})
        @XBridgeParamField(isEnum = true, isGetter = false, keyPath = "status", required = true)
        void setStatus(String str);
    }

    static {
        // The null marker only routes to the private constructor; the companion holds nothing.
        AbsXOpenPermissionSettingsCompanion absXOpenPermissionSettingsCompanion = new AbsXOpenPermissionSettingsCompanion(null);
        companion = absXOpenPermissionSettingsCompanion;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    public static final class AbsXOpenPermissionSettingsCompanion {
        private AbsXOpenPermissionSettingsCompanion() {
        }

        public AbsXOpenPermissionSettingsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
