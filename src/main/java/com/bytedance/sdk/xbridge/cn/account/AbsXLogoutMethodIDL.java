/*
 * Declares the x.logout bridge method's contract for subclasses to implement. Unlike x.login it is
 * marked PRIVATE and takes only an optional context map. It returns just a required status limited
 * to cancelled or loggedOut. The annotations bind each model accessor to its key path and allowed
 * values, and getName and getAccess return the annotated fields.
 */
package com.bytedance.sdk.xbridge.cn.account;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

import java.util.Map;

public abstract class AbsXLogoutMethodIDL extends XBridgeMethod<AbsXLogoutMethodIDL.XLogoutParamModel, AbsXLogoutMethodIDL.XLogoutResultModel> {

    /**
     * The params and results lists must stay in step with the keyPath of the model accessors
     * below, here context and status.
     */
    @XBridgeMethodName(name="x.logout", params={"context"},  results={"status"})
    private final String methodName = "x.logout";

    /**
     * Matches the annotation's permission, so getAccess reports PRIVATE. This is a different level
     * from login's PROTECT, so an access check can treat the two methods differently.
     */
    @XBridgePermission(permission = Access.PRIVATE)
    private final Access access = Access.PRIVATE;

    @Override
    public String getName() {
        return this.methodName;
    }

    @Override
    public Access getAccess() {
        return this.access;
    }

    @XBridgeParamModel
    public static interface XLogoutParamModel extends XBaseParamModel {

        @XBridgeParamField(isGetter=true, keyPath="context", required=false)
        public Map<String, Object> getContext();

    }

    @XBridgeResultModel
    public static interface XLogoutResultModel extends XBaseResultModel {

        public static final Instance INSTANCE = Instance.INSTANCE;

        /**
         * The setter and getter share the status key path and the same option list, which names
         * cancelled and loggedOut rather than login's loggedIn.
         */
        @XBridgeParamField(isEnum=true, isGetter=false, keyPath="status", required=true)
        @XBridgeStringEnum(option={"cancelled","loggedOut"})
        public void setStatus(String status);

        @XBridgeParamField(isEnum=true, isGetter=true, keyPath="status", required=true)
        @XBridgeStringEnum(option={"cancelled","loggedOut"})
        public String getStatus();

        final class Instance {
            static final Instance INSTANCE = new Instance();

            private Instance() {
            }
        }
    }

    // IDL metadata of this method
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion","1003"),TuplesKt.to("UID","61093dc137e39f003e7cc38f"),TuplesKt.to("TicketID","16603"));
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
