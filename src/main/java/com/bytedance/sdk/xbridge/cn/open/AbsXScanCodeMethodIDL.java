/*
 * Declares the contract for the bridge method x.scanCode: its registered name, PROTECT access
 * level, metadata, and typed models. The caller may send one optional flag, cameraOnly, and a
 * result must carry one required string under result. A concrete subclass supplies the handling;
 * getName and getAccess return the annotated fields, so those fields and their annotations must
 * stay in step.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

/**
 * Abstract; the generic arguments tie the handler to the scan param and result interfaces below.
 */
public abstract class AbsXScanCodeMethodIDL extends XBridgeMethod<AbsXScanCodeMethodIDL.XScanCodeParamModel, AbsXScanCodeMethodIDL.XScanCodeResultModel> {
    public static final Companion Companion = new Companion(null);

    @XBridgeModelExtension
    private static final Map<String, Object> metadata = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1001"), TuplesKt.to("UID", "6109233937e39f003e7cc38a"), TuplesKt.to("TicketID", "16542"));

    /**
     * results lists only result, matching the single key pair in the result model.
     */
    @XBridgeMethodName(
        name = "x.scanCode",
        params = {"cameraOnly"},
        results = {"result"}
    )
    private final String methodName = "x.scanCode";

    /**
     * Changing this level means editing both the annotation and the field value.
     */
    @XBridgePermission(
        permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access permission = XBridgeAccessControl.Access.PROTECT;

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return permission;
    }

    @Override
    public String getName() {
        return methodName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @XBridgeParamModel
    public interface XScanCodeParamModel extends XBaseParamModel {
        /**
         * Optional and boxed, so this returns null when the caller leaves cameraOnly out; handlers
         * must supply their own default.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "cameraOnly",
            required = false
        )
        Boolean getCameraOnly();
    }

    /**
     * A handler sets result through the setter, and the framework reads it back under the same
     * key.
     */
    @XBridgeResultModel
    public interface XScanCodeResultModel extends XBaseResultModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "result",
            required = true
        )
        String getResult();

        /**
         * required is true here as well, so a successful result is expected to set this value.
         */
        @XBridgeParamField(
            isGetter = false,
            keyPath = "result",
            required = true
        )
        void setResult(String string);
    }
}
