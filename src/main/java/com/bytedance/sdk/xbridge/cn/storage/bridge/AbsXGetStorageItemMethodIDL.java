/*
 * Declares the bridge method "x.getStorageItem" as an abstract base with private access. Its
 * parameter model reads a required "key" and an optional "biz". Its result model carries one
 * required "data" value of any type. A subclass does the lookup, and
 * BizStorageItemKt.tryGetBizStorageItem shows how biz picks between scoped and plain storage.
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

public abstract class AbsXGetStorageItemMethodIDL extends XBridgeMethod<AbsXGetStorageItemMethodIDL.XGetStorageItemParamModel, AbsXGetStorageItemMethodIDL.XGetStorageItemResultModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * The params and results lists repeat the keyPath values used in the model interfaces below,
     * so renaming a field means editing both places.
     */
    @XBridgeMethodName(name = "x.getStorageItem", params = {"key", "biz"}, results = "data")
    private final String methodName = "x.getStorageItem";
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
        // Class-load-time metadata map for this method; it is never read or changed elsewhere in
        // this class.
        modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1009"), TuplesKt.to("UID", "60f9059d79e5d2003e565712"), TuplesKt.to("TicketID", "16625"));
    }

    @XBridgeParamModel
    public interface XGetStorageItemParamModel extends XBaseParamModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "key",
            required = true
        )
        String getKey();

        /**
         * Optional scope name; with tryGetBizStorageItem, a null or empty biz falls back to the
         * unscoped storage, so omitting it reads the plain key.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "biz",
            required = false
        )
        String getBiz();
    }

    @XBridgeResultModel
    public interface XGetStorageItemResultModel extends XBaseResultModel {
        /**
         * Typed as Object so any stored value can be returned unchanged; one keyPath backs both
         * the getter and the setter.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "data",
            required = true
        )
        Object getData();

        @XBridgeParamField(
            isGetter = false,
            keyPath = "data",
            required = true
        )
        void setData(Object data);
    }

    /**
     * Stateless holder; the static Companion field is its only instance, created through a
     * constructor that delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
