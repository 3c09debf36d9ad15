/*
 * Declares the bridge method "x.removeStorageItem" as an abstract base with private access. The
 * caller passes a required "key" and an optional "biz". A subclass performs the removal, for
 * example through BizStorageItemKt.tryRemoveBizStorageItem. The result model has no fields, so
 * success or failure is all a caller learns.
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

public abstract class AbsXRemoveStorageItemMethodIDL extends XBridgeMethod<AbsXRemoveStorageItemMethodIDL.XRemoveStorageItemParamModel, AbsXRemoveStorageItemMethodIDL.XRemoveStorageItemResultModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Unlike the get and info methods, no results list is given, matching the empty result model
     * below.
     */
    @XBridgeMethodName(name = "x.removeStorageItem", params = {"key", "biz"})
    private final String methodName = "x.removeStorageItem";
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
        modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1006"), TuplesKt.to("UID", "60f79ae840e1120046bafcf0"), TuplesKt.to("TicketID", "16572"));
    }

    @XBridgeParamModel
    public interface XRemoveStorageItemParamModel extends XBaseParamModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "key",
            required = true
        )
        String getKey();

        /**
         * When biz is null or empty, tryRemoveBizStorageItem removes the plain key instead of a
         * scoped one.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "biz",
            required = false
        )
        String getBiz();
    }

    /**
     * An empty result model; a handler reports only success or failure through the callback.
     */
    @XBridgeResultModel
    public interface XRemoveStorageItemResultModel extends XBaseResultModel {
    }

    /**
     * Stateless holder whose only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
