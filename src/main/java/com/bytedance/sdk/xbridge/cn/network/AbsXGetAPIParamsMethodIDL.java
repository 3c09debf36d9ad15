/*
 * Declares the bridge method x.getAPIParams through annotations: an empty parameter model, a
 * result model carrying one required map under apiParams, a metadata map and PRIVATE access.
 * Concrete subclasses supply the behaviour, while getName and getAccess just return the annotated
 * fields, so each annotation value and its field must stay equal.
 */
package com.bytedance.sdk.xbridge.cn.network;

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

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

/**
 * Abstract Class of XGetAPIParams
 */
public abstract class AbsXGetAPIParamsMethodIDL extends XBridgeMethod<AbsXGetAPIParamsMethodIDL.XGetAPIParamsParamModel, AbsXGetAPIParamsMethodIDL.XGetAPIParamsResultModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Metadata exposed to the registry through the annotation; the values are opaque identifiers
     * and nothing else in this class reads them.
     */
    @XBridgeModelExtension
    private static final Map<String,Object> modelExtension =  MapsKt.mapOf(TuplesKt.to("IDLVersion", "1003"), TuplesKt.to("UID", "6108d7e837e39f003e7cc345"), TuplesKt.to("TicketID", "13012"));


    /**
     * The results list names the single result key, which has to match the keyPath used on the
     * result model accessors.
     */
    @XBridgeMethodName(name = "x.getAPIParams", results = {"apiParams"})
    private final String methodName = "x.getAPIParams";

    /**
     * Declares no input fields, so the call takes no parameters.
     */
    @XBridgeParamModel
    public interface XGetAPIParamsParamModel extends XBaseParamModel {

    }


    @XBridgeResultModel
    public interface XGetAPIParamsResultModel extends XBaseResultModel {

        /**
         * Setter and getter share the apiParams key path, so both address the same stored entry,
         * and required marks it as always expected in the result.
         */
        @XBridgeParamField(keyPath = "apiParams", isGetter = false, required = true)
        void setApiParams(Map<String, ? extends Object> value);

        @XBridgeParamField(keyPath = "apiParams", isGetter = true, required = true)
        Map<String, Object> getApiParams();
    }

    /**
     * Access level returned by getAccess; the annotation and the field must name the same level.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PRIVATE)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PRIVATE;
    public AbsXGetAPIParamsMethodIDL() {
        super();
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return access;
    }

    @Override
    public String getName() {
        return methodName;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker g) {
            this();
        }
    }
}
