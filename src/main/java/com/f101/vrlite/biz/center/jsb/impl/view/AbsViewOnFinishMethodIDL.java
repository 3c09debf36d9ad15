/*
 * Declares the bridge method "view.onFinish" for the xbridge registry. Annotations on its fields
 * carry the method name, the result keys "code" and "msg" and the PROTECT access level, and the
 * overriding getters return the same values at runtime. It takes no parameters, and its parameter
 * and result models add no members to the base models. Subclasses supply handle. The shared
 * extension metadata is reachable from the static Companion.
 */
package com.f101.vrlite.biz.center.jsb.impl.view;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class AbsViewOnFinishMethodIDL
        extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsViewOnFinishMethodIDL.ViewOnFinishParamModel, AbsViewOnFinishMethodIDL.ViewOnFinishResultModel> {
    /**
     * Static holder in the shape of a Kotlin companion object; because its constructor is private,
     * this field is its only instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Marked for the registry's model extension; the map is built once in static initialisation
     * and shared by every instance.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> extensionMetaInfo = MapsKt.mapOf(TuplesKt.to("TicketID", "23949"));

    @XBridgeMethodName(
        name = "view.onFinish",
        params = "",
        results = {"code", "msg"}
    )
    private final String name = "view.onFinish";
    @XBridgePermission(
        permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access;

    /**
     * Access is fixed to PROTECT here so the value returned by getAccess matches the level
     * declared in the XBridgePermission annotation.
     */
    public AbsViewOnFinishMethodIDL() {
        this.access = XBridgeAccessControl.Access.PROTECT;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Map<String, Object> getExtensionMetaInfo() {
            return AbsViewOnFinishMethodIDL.extensionMetaInfo;
        }
    }

    @XBridgeParamModel
    public interface ViewOnFinishParamModel extends XBaseParamModel {}

    @XBridgeResultModel
    public interface ViewOnFinishResultModel extends XBaseResultModel {}
}
