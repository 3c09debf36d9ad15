/*
 * Declares the bridge contract for the "app.login" call a web page can invoke: it takes no
 * parameters and returns one required boolean under the key "isLogin". The annotations on the
 * fields and model interfaces describe the call to the XBridge registry. getName and getAccess
 * return the same values at runtime, so each annotation and its field must change together.
 * Subclasses supply handle and fill the result model.
 */
package com.f101.vrlite.biz.center.jsb.impl.login;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbsAppLoginMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsAppLoginMethodIDL.AppLoginParamModel, AbsAppLoginMethodIDL.AppLoginResultModel> {
    public static final Companion Companion = new Companion(null);

    /**
     * PROTECT access level, reported at runtime by getAccess; the annotation and the field must
     * hold the same value.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    /**
     * Static metadata for the registry, shared by every instance and read through
     * Companion.getExtensionMetaInfo.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> extensionMetaInfo = MapsKt.mapOf(TuplesKt.to("TicketID", "23726"));

    @XBridgeMethodName(name = "app.login", params = "", results = "isLogin")
    private final String name = "app.login";

    @XBridgeParamModel
    public interface AppLoginParamModel extends XBaseParamModel {
    }

    /**
     * ModelFactory creates result instances from this interface; the setter and getter share the
     * keyPath isLogin, so renaming one means renaming both.
     */
    @XBridgeResultModel
    public interface AppLoginResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = false, keyPath = "isLogin", required = true)
        void setLogin(Boolean login);

        @XBridgeParamField(isGetter = true, keyPath = "isLogin", required = true)
        Boolean isLogin();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Map<String, Object> getExtensionMetaInfo() {
            return AbsAppLoginMethodIDL.extensionMetaInfo;
        }
    }
}
