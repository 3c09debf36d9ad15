/*
 * Declares the bridge method vr.projectStatusChange with PROTECT access, no input fields and a
 * result carrying a required enum code. The annotations register the name, access, parameter list
 * and result keys with XBridge, and the constructor stores the same name and access so getName and
 * getAccess can report them. A subclass must implement the actual handling.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeIntEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public abstract class AbsVrProjectStatusChangeMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsVrProjectStatusChangeMethodIDL.VrProjectStatusChangeParamModel, AbsVrProjectStatusChangeMethodIDL.VrProjectStatusChangeResultModel> {

    public static final Companion COMPANION = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    /**
     * The permission here and the value assigned in the constructor both say PROTECT and must be
     * changed together.
     */
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access;

    /**
     * params is empty because the parameter model defines no fields; results lists only code,
     * matching the result model below.
     */
    @XBridgeMethodName(
            name = "vr.projectStatusChange",
            params = "",
            results = {"code"}
    )
    private final String methodName;

    /**
     * Single-entry extension map attached to the model metadata.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.mapOf(TuplesKt.to("TicketID", "24190"));

    public AbsVrProjectStatusChangeMethodIDL() {
        this.methodName = "vr.projectStatusChange";
        this.access = XBridgeAccessControl.Access.PROTECT;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    /**
     * Member-less holder published as COMPANION.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @XBridgeParamModel
    public interface VrProjectStatusChangeParamModel extends XBaseParamModel {
    }

    /**
     * Every result must carry code, limited to 1, 0, -1 and -2; the getter reads it and the setter
     * writes it under the same key.
     */
    @XBridgeResultModel
    public interface VrProjectStatusChangeResultModel extends XBaseResultModel {
        Defaults DEFAULTS = Defaults.INSTANCE;

        /**
         * Empty singleton behind DEFAULTS; no default values are declared.
         */
        public static final class Defaults {
            static final Defaults INSTANCE = new Defaults();

            private Defaults() {
            }
        }

        @XBridgeParamField(
                isEnum = true,
                isGetter = true,
                keyPath = "code",
                required = true
        )
        @XBridgeIntEnum(
                option = {1, 0, -1, -2}
        )
        Number getCode();

        @XBridgeParamField(
                isEnum = true,
                isGetter = false,
                keyPath = "code",
                required = true
        )
        @XBridgeIntEnum(
                option = {1, 0, -1, -2}
        )
        void setCode(Number code);
    }
}
