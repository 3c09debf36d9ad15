/*
 * Declares the bridge method "x.getStorageInfo" as an abstract base that fixes its name and
 * private access level. Its annotated interfaces describe the payloads: a parameter model with no
 * fields, and a result model with one required list of strings under "keys". A concrete subclass
 * such as XGetStorageInfoMethod supplies the handling. Handlers obtain result instances from
 * ModelFactory rather than from a class in this file.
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

import java.util.List;
import java.util.Map;

public abstract class AbsXGetStorageInfoMethodIDL extends XBridgeMethod<AbsXGetStorageInfoMethodIDL.XGetStorageInfoParamModel, AbsXGetStorageInfoMethodIDL.XGetStorageInfoResultModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * The annotation and the field carry the same name string, and getName returns the field, so
     * the two must be changed together; "keys" is the only declared result field.
     */
    @XBridgeMethodName(name = "x.getStorageInfo", results = "keys")
    private final String methodName = "x.getStorageInfo";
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
        // A metadata map tagged @XBridgeModelExtension; it is built once when the class loads and
        // is never changed in this class.
        modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1006"), TuplesKt.to("UID", "60f52d0751be3f0047edea52"), TuplesKt.to("TicketID", "16177"));
    }

    @XBridgeParamModel
    public interface XGetStorageInfoParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public interface XGetStorageInfoResultModel extends XBaseResultModel {
        /**
         * The getter and the setter share keyPath "keys", so whatever a handler stores through
         * setKeys is what getKeys reads back; required=true marks the list as mandatory in any
         * result.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "keys",
            primitiveClassType = String.class,
            required = true
        )
        List<String> getKeys();

        @XBridgeParamField(
            isGetter = false,
            keyPath = "keys",
            primitiveClassType = String.class,
            required = true
        )
        void setKeys(List<String> keys);
    }

    /**
     * Holds no state; the only instance used here is the static Companion field, and its public
     * constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
