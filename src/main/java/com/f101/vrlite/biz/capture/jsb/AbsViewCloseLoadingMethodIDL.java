/*
 * Declares the bridge method view.closeLoading for the XBridge registry: its name, PROTECT access,
 * an empty parameter model and a result model carrying one required enum code. The annotations
 * describe the method to the framework, while the constructor-set fields return the same name and
 * access at runtime through getName and getAccess. Concrete subclasses such as
 * ViewCloseLoadingMethod supply the handling.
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

public abstract class AbsViewCloseLoadingMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsViewCloseLoadingMethodIDL.ViewCloseLoadingParamModel, AbsViewCloseLoadingMethodIDL.ViewCloseLoadingResultModel> {

    public static final Companion COMPANION = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access;

    /**
     * The name string here and the one assigned in the constructor must stay identical, as must
     * the permission above and the access value set there.
     */
    @XBridgeMethodName(
            name = "view.closeLoading",
            params = "",
            results = {"code"}
    )
    private final String methodName;

    /**
     * Extra metadata attached to the method model as a one-entry map.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.mapOf(TuplesKt.to("TicketID", "24264"));

    public AbsViewCloseLoadingMethodIDL() {
        this.methodName = "view.closeLoading";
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
     * Empty holder with no members, reached through COMPANION.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @XBridgeParamModel
    public interface ViewCloseLoadingParamModel extends XBaseParamModel {
    }

    /**
     * Results hold a single code; the getter and setter share the keyPath code and accept only 1,
     * 0, -1 or -2.
     */
    @XBridgeResultModel
    public interface ViewCloseLoadingResultModel extends XBaseResultModel {
        Defaults DEFAULTS = Defaults.INSTANCE;

        /**
         * Empty singleton exposed as DEFAULTS; it defines no default values.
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

        /**
         * Pairs with getCode; ViewCloseLoadingMethod sets 1 when the loading view was found and
         * hidden.
         */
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
