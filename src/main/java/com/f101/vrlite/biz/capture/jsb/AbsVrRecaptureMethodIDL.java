package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.g_2;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

/**
 * Bridge method vr.recapture. It takes no params, and its annotation lists code and msg as
 * results.
 */
public abstract class AbsVrRecaptureMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.a.a_2<AbsVrRecaptureMethodIDL.VrRecaptureParamModel, AbsVrRecaptureMethodIDL.VrRecaptureResultModel> {

    public static final Companion COMPANION = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    @XBridgePermission(
            permission = g_2.a_2.PROTECT
    )
    private final g_2.a_2 access;

    /**
     * The annotated name and the constructor value must stay equal, because getName returns the
     * field.
     */
    @XBridgeMethodName(
            name = "vr.recapture",
            params = "",
            results = {"code", "msg"}
    )
    private final String methodName;

    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.a(TuplesKt.to("TicketID", "23957"));

    public AbsVrRecaptureMethodIDL() {
        this.methodName = "vr.recapture";
        this.access = g_2.a_2.PROTECT;
    }

    @Override
    public g_2.a_2 getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @XBridgeParamModel
    public interface VrRecaptureParamModel extends XBaseParamModel {
    }

    /**
     * This result model declares no fields of its own.
     */
    @XBridgeResultModel
    public interface VrRecaptureResultModel extends XBaseResultModel {
    }
}
