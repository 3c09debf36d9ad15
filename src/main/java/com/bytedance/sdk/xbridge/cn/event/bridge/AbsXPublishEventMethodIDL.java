/*
 * Declares the bridge method "x.publishEvent" as an abstract base: subclasses supply the handling,
 * and this class fixes the method name, its public access level and the shapes of its input and
 * output. Annotations on the fields and nested interfaces bind incoming keys to getters. Input
 * needs an event name and a timestamp, with optional params and a broadcast flag, and the result
 * model carries no fields.
 */
package com.bytedance.sdk.xbridge.cn.event.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

import java.util.Map;

public abstract class AbsXPublishEventMethodIDL extends XBridgeMethod<AbsXPublishEventMethodIDL.XPublishEventParamModel, AbsXPublishEventMethodIDL.XPublishEventResultModel> {

    public static final AbsXPublishEventMethodIDL.Companion Companion = new AbsXPublishEventMethodIDL.Companion((DefaultConstructorMarker)null);
    /**
     * The params list names the same four keys the parameter model declares. getName and getAccess
     * return these fields, not the annotation values, so each field and its annotation must change
     * together.
     */
    @XBridgeMethodName(name = "x.publishEvent", params = {"eventName", "params", "timestamp", "isBroadcast"})
    private String methodName = "x.publishEvent";
    @XBridgePermission(permission = XBridgeAccessControl.Access.PUBLIC)
    private XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PUBLIC;
	/**
	 * Static metadata entries attached to the method model, filled once in the static initializer
	 * below.
	 */
	@XBridgeModelExtension
	private static final Map<String, Object> modelExtensions;

	@Override
	public XBridgeAccessControl.Access getAccess() {
	        return this.access;
	    }

	    @Override
	    public String getName() {
	        return this.methodName;
	    }

    static {
        modelExtensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1001"), TuplesKt.to("UID", "612f4b8569f9e4004f93557f"));
    }

    @XBridgeParamModel
    public static interface XPublishEventParamModel extends XBaseParamModel {

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "eventName"
        )
        String getEventName();

        @XBridgeParamField(
            isGetter = true,
            required = false,
            keyPath = "params"
        )
        Map<String, Object> getParams();

        /**
         * Typed as Number, so any numeric subclass the caller's value maps to is accepted rather
         * than one fixed width.
         */
        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "timestamp"
        )
        Number getTimestamp();

        /**
         * Boolean rather than boolean, so an absent optional value can be represented as null.
         */
        @XBridgeParamField(
            isGetter = true,
            required = false,
            keyPath = "isBroadcast"
        )
        Boolean isBroadcast();
    }

    @XBridgeResultModel
    public static interface XPublishEventResultModel extends XBaseResultModel {
    }

    /**
     * Stateless holder whose public constructor takes a DefaultConstructorMarker and only forwards
     * to the private one.
     */
    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
