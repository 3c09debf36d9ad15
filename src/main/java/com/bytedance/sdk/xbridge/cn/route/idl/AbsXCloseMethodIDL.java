/*
 * Declares the contract for the "x.close" bridge method: its registered name, its access level,
 * the parameters it accepts and the shape of its result. The actual handling is left to
 * subclasses. The name and the parameter keys appear both in the @XBridgeMethodName annotation and
 * in the XCloseParamModel getters, and the name appears again in the constructor, so all of them
 * must change together. Every parameter is optional, so a caller may pass a single container ID, a
 * list of IDs, or neither.
 */
package com.bytedance.sdk.xbridge.cn.route.idl;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Map;

public abstract class AbsXCloseMethodIDL extends XBridgeMethod<AbsXCloseMethodIDL.XCloseParamModel, AbsXCloseMethodIDL.XCloseResultModel> {
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access;
    /**
     * The params array lists the same three keys that the param model's keyPaths use, and results
     * is empty to match the field-less XCloseResultModel.
     */
    @XBridgeMethodName(name = "x.close", params = {"containerID", "containerIDs", "animated"}, results = "")
    private final String methodName;
    @XBridgeModelExtension
    private static final Map<String, Object> idlMetadata = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1006"), TuplesKt.to("UID", "6109029437e39f003e7cc362"), TuplesKt.to("TicketID", "16502"));
    public static final AbsXCloseMethodIDL.Companion companion = new AbsXCloseMethodIDL.Companion(null);

    /**
     * Both fields are set only here and never reassigned, so getName always yields "x.close" and
     * getAccess always yields PROTECT.
     */
    public AbsXCloseMethodIDL() {
        this.methodName = "x.close";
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

    @XBridgeParamModel
    public interface XCloseParamModel extends XBaseParamModel {
        /**
         * When the caller omits "animated", the declared default makes this getter return false.
         */
        @XBridgeParamField(defaultValue = @XBridgeDefaultValue(boolValue = false, type = DefaultType.BOOL), isGetter = true, keyPath = "animated", required = false)
        boolean getAnimated();

        @XBridgeParamField(isGetter = true, keyPath = "containerID", required = false)
        String getContainerID();

        /**
         * primitiveClassType declares that each element of the list is a String.
         */
        @XBridgeParamField(isGetter = true, keyPath = "containerIDs", primitiveClassType = String.class, required = false)
        List<String> getContainerIDs();
    }

    @XBridgeResultModel
    public interface XCloseResultModel extends XBaseResultModel {
    }

    /**
     * Carries no state or methods; the public constructor that takes a DefaultConstructorMarker
     * only forwards to the private one so that the static companion field can be built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
