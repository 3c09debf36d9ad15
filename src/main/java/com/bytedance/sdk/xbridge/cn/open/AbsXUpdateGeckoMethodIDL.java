/*
 * Declares the contract for the bridge method x.updateGecko: its registered name, PROTECT access
 * level, metadata, and typed models. The caller sends accessKey and channel, which are required,
 * plus an optional enableDownloadAutoRetry flag that defaults to true. A result carries one
 * required numeric statusCode. A concrete subclass supplies the handling, and getName and
 * getAccess return the annotated fields.
 */
package com.bytedance.sdk.xbridge.cn.open;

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

import java.util.Map;

/**
 * Abstract; the generic arguments bind the handler to the update param and result interfaces
 * below.
 */
public abstract class AbsXUpdateGeckoMethodIDL extends XBridgeMethod<AbsXUpdateGeckoMethodIDL.XUpdateGeckoParamModel, AbsXUpdateGeckoMethodIDL.XUpdateGeckoResultModel> {
    public static final Companion Companion = new Companion(null);

    @XBridgeModelExtension
    private static final Map<String, Object> metadata = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1003"), TuplesKt.to("UID", "60ec27f95dbd2a0046d1fe7c"), TuplesKt.to("TicketID", "16169"));

    /**
     * results is written as a single string rather than an array; Java accepts that for a
     * one-element array attribute, so it means the same as a list holding statusCode.
     */
    @XBridgeMethodName(
        name = "x.updateGecko",
        params = {"accessKey", "channel", "enableDownloadAutoRetry"},
        results = "statusCode"
    )
    private final String methodName = "x.updateGecko";

    /**
     * Both the annotation and the field state PROTECT, and getAccess returns the field, so the two
     * must be changed together.
     */
    @XBridgePermission(
        permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access permission = XBridgeAccessControl.Access.PROTECT;

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return permission;
    }

    @Override
    public String getName() {
        return methodName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Getters only; each keyPath must match a name in the params list of the method annotation.
     */
    @XBridgeParamModel
    public interface XUpdateGeckoParamModel extends XBaseParamModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "accessKey",
            required = true
        )
        String getAccessKey();

        @XBridgeParamField(
            isGetter = true,
            keyPath = "channel",
            required = true
        )
        String getChannel();

        /**
         * Unlike the boxed flag in the other method models, this getter returns a primitive
         * boolean, so an absent key cannot show up as null; the annotated default supplies true
         * instead, e.g. a call sending only accessKey and channel reads true here.
         */
        @XBridgeParamField(
            defaultValue = @XBridgeDefaultValue(
                boolValue = true,
                type = DefaultType.BOOL
            ),
            isGetter = true,
            keyPath = "enableDownloadAutoRetry",
            required = false
        )
        boolean getEnableDownloadAutoRetry();
    }

    /**
     * statusCode is the only result key, and it is required, so a completed update is expected to
     * set it.
     */
    @XBridgeResultModel
    public interface XUpdateGeckoResultModel extends XBaseResultModel {
        @XBridgeParamField(
            isGetter = true,
            keyPath = "statusCode",
            required = true
        )
        Number getStatusCode();

        /**
         * Typed as Number, so the handler chooses the numeric representation it passes in.
         */
        @XBridgeParamField(
            isGetter = false,
            keyPath = "statusCode",
            required = true
        )
        void setStatusCode(Number number);
    }
}
