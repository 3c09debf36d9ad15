/*
 * Declares the x.login bridge method's contract for subclasses to implement. It fixes the name, a
 * PROTECT access level, and an input model with an optional context map and keepOpen flag. It also
 * defines a result model with a required status and an optional alreadyLoggedIn flag. The
 * annotations carry the key path, default and allowed values each field is bound to, and getName
 * and getAccess return the two annotated fields.
 */
package com.bytedance.sdk.xbridge.cn.account;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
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

public abstract class AbsXLoginMethodIDL extends XBridgeMethod<AbsXLoginMethodIDL.XLoginParamModel, AbsXLoginMethodIDL.XLoginResultModel> {

    /**
     * The params and results lists name the same keys that the keyPath of each model accessor
     * below uses, so renaming a key means changing both places.
     */
    @XBridgeMethodName(name="x.login", params={"context","keepOpen"},  results={"status","alreadyLoggedIn"})
    private final String methodName = "x.login";

    /**
     * Kept equal to the annotation's permission, so getAccess reports the same PROTECT level that
     * the annotation declares.
     */
    @XBridgePermission(permission = Access.PROTECT)
    private final Access access = Access.PROTECT;

    @Override
    public String getName() {
        return this.methodName;
    }

    @Override
    public Access getAccess() {
        return this.access;
    }

    @XBridgeParamModel
    public static interface XLoginParamModel extends XBaseParamModel {

        @XBridgeParamField(isGetter=true, keyPath="context", required=false)
        public Map<String, Object> getContext();

        /**
         * Defaults to true when the caller leaves keepOpen out, since the field is optional.
         */
        @XBridgeParamField(defaultValue=@XBridgeDefaultValue(boolValue=true, type=DefaultType.BOOL), isGetter=true, keyPath="keepOpen", required=false)
        public boolean getKeepOpen();

    }

    @XBridgeResultModel
    public static interface XLoginResultModel extends XBaseResultModel {

        public static final Instance INSTANCE = Instance.INSTANCE;

        /**
         * Status is required in the result and limited to the two listed strings, so an
         * implementation must set it to cancelled or loggedIn.
         */
        @XBridgeParamField(isEnum=true, isGetter=false, keyPath="status", required=true)
        @XBridgeStringEnum(option={"cancelled","loggedIn"})
        public void setStatus(String status);

        @XBridgeParamField(isEnum=true, isGetter=true, keyPath="status", required=true)
        @XBridgeStringEnum(option={"cancelled","loggedIn"})
        public String getStatus();

        /**
         * A boxed Boolean, so this optional flag can stay unset (null) instead of falling back to
         * false.
         */
        @XBridgeParamField(isGetter=false, keyPath="alreadyLoggedIn", required=false)
        public void setAlreadyLoggedIn(Boolean alreadyLoggedIn);

        @XBridgeParamField(isGetter=true, keyPath="alreadyLoggedIn", required=false)
        public Boolean getAlreadyLoggedIn();

        final class Instance {
            static final Instance INSTANCE = new Instance();

            private Instance() {
            }
        }
    }

    // IDL metadata of this method
    @XBridgeModelExtension
    private static final Map<String, Object> modelExtension = MapsKt.mapOf(TuplesKt.to("IDLVersion","1006"),TuplesKt.to("UID","61093d7037e39f003e7cc38d"),TuplesKt.to("TicketID","15529"));
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
