/*
 * Declares the bridge method "x.setStorageItem" as an abstract base with private access. The
 * caller passes a required "key", a required "data" value and an optional "biz". A subclass writes
 * the value, for example through BizStorageItemKt.trySetBizStorageItem. The result model has no
 * fields, so the callback carries only success or failure.
 */
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXSetStorageItemMethodIDL extends XBridgeMethod<AbsXSetStorageItemMethodIDL.XSetStorageItemParamModel, AbsXSetStorageItemMethodIDL.XSetStorageItemResultModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * The params list names all three keyPaths used in the parameter interface; keep it in step
     * with those annotations.
     */
    @XBridgeMethodName(name = "x.setStorageItem", params = {"key", "data", "biz"})
    private final String methodName = "x.setStorageItem";
    @XBridgePermission(permission = Access.PRIVATE)
    private final Access access = Access.PRIVATE;
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension;

    @Override
    public Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    static {
        // Static metadata attached through @XBridgeModelExtension, built once at class load.
        modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1006"), TuplesKt.to("UID", "60f8fd8679e5d2003e56570b"), TuplesKt.to("TicketID", "16573"));
    }

    @XBridgeParamModel
    public interface XSetStorageItemParamModel extends XBaseParamModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "key",
            required = true
        )
        String getKey();

        /**
         * Object-typed so any value can be stored; required=true means a call without "data" does
         * not satisfy the model.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "data",
            required = true
        )
        Object getData();

        /**
         * Optional scope name; with trySetBizStorageItem, a null or empty biz writes to the
         * unscoped storage.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "biz",
            required = false
        )
        String getBiz();
    }

    @XBridgeResultModel
    public interface XSetStorageItemResultModel extends XBaseResultModel {
    }

    /**
     * Stateless holder; the static Companion field is the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
