/*
 * Declares the bridge method vr.recapture with PROTECT access, an empty parameter model and a
 * result model with no accessors of its own. The annotated fields give XBridge the name, access
 * and result keys, while the constructor-set values are what getName and getAccess return; a
 * subclass provides the handling.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public abstract class AbsVrRecaptureMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsVrRecaptureMethodIDL.VrRecaptureParamModel, AbsVrRecaptureMethodIDL.VrRecaptureResultModel> {

    public static final Companion COMPANION = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access;

    /**
     * Declares no input keys and two result keys, code and msg.
     */
    @XBridgeMethodName(
            name = "vr.recapture",
            params = "",
            results = {"code", "msg"}
    )
    private final String methodName;

    /**
     * One-entry extension map attached to the model metadata.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.mapOf(TuplesKt.to("TicketID", "23957"));

    /**
     * Name and access must match the annotations on the fields above.
     */
    public AbsVrRecaptureMethodIDL() {
        this.methodName = "vr.recapture";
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
     * Empty holder exposed as COMPANION.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Neither model adds members to its base interface.
     */
    @XBridgeParamModel
    public interface VrRecaptureParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public interface VrRecaptureResultModel extends XBaseResultModel {
    }
}
