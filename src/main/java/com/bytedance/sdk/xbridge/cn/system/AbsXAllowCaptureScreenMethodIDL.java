/*
 * Declares the bridge contract for the "x.allowCaptureScreen" call. A subclass supplies the
 * handler, while this class fixes the call name, its PROTECT access level and the shapes of its
 * input and output. The input model exposes one required boolean read from the "allow" key. The
 * result model declares no fields, so a success carries only what the base result model holds. The
 * getters return the values held in the annotated fields, so each annotation and its field must
 * name the same value.
 */
package com.bytedance.sdk.xbridge.cn.system;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXAllowCaptureScreenMethodIDL extends
        XBridgeMethod<AbsXAllowCaptureScreenMethodIDL.XAllowCaptureScreenParamModel, AbsXAllowCaptureScreenMethodIDL.XAllowCaptureScreenResultModel> {
    public static final AbsXAllowCaptureScreenCompanion companion;
    /**
     * Three fixed metadata pairs handed to the registry through XBridgeModelExtension; nothing in
     * this class reads them itself.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtensions = MapsKt.mapOf((Pair<String, ? extends Object>[]) new Pair[]{TuplesKt.to("IDLVersion", "1000"), TuplesKt.to("UID", "61c0628ff4c2890049781f3a"), TuplesKt.to("TicketID", "16552")});
    /**
     * getAccess returns this field, so the level in the annotation and the field value have to
     * stay identical.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    /**
     * The annotation lists "allow" as the only parameter and an empty result list, which matches
     * the two model interfaces below.
     */
    @XBridgeMethodName(name = "x.allowCaptureScreen", params = "allow", results = "")
    private final String methodName = "x.allowCaptureScreen";

    @XBridgeParamModel
    public interface XAllowCaptureScreenParamModel extends XBaseParamModel {
        /**
         * Declared required, so "allow" is a mandatory key of the call's input, read through this
         * getter as a primitive boolean.
         */
        @XBridgeParamField(isGetter = true, keyPath = "allow", required = true)
        boolean getAllow();
    }

    /**
     * Empty result model: the handler reports success without setting any field.
     */
    @XBridgeResultModel
    public interface XAllowCaptureScreenResultModel extends XBaseResultModel {
    }

    static {
        // The null marker only selects the public constructor, which forwards to the private one;
        // the companion holds no state.
        AbsXAllowCaptureScreenCompanion absXAllowCaptureScreenCompanion = new AbsXAllowCaptureScreenCompanion(null);
        companion = absXAllowCaptureScreenCompanion;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    public static final class AbsXAllowCaptureScreenCompanion {
        private AbsXAllowCaptureScreenCompanion() {
        }

        public AbsXAllowCaptureScreenCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
