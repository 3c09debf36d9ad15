/*
 * Declares the bridge method "x.unsubscribeEvent" as an abstract base whose subclasses implement
 * the handling. It fixes the method name and public access through annotated fields that getName
 * and getAccess return. It describes one required input, the event name, and an empty result
 * model.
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

public abstract class AbsXUnsubscribeEventMethodIDL extends XBridgeMethod<AbsXUnsubscribeEventMethodIDL.XUnsubscribeEventParamModel, AbsXUnsubscribeEventMethodIDL.XUnsubscribeEventResultModel> {

    public static final AbsXUnsubscribeEventMethodIDL.Companion Companion = new AbsXUnsubscribeEventMethodIDL.Companion((DefaultConstructorMarker)null);
    /**
     * The single params entry must match the keyPath of getEventName below, and the field, not the
     * annotation, is what getName returns.
     */
    @XBridgeMethodName(name = "x.unsubscribeEvent", params = "eventName")
    private String methodName = "x.unsubscribeEvent";
    @XBridgePermission(permission = XBridgeAccessControl.Access.PUBLIC)
    private XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PUBLIC;
	/**
	 * Metadata map built once in the static block, holding three entries here, one more than the
	 * publish method's map.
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
        modelExtensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1001"), TuplesKt.to("UID", "61433fafcd5b1d003b49e915"), TuplesKt.to("TicketID", "16543"));
    }

    @XBridgeParamModel
    public static interface XUnsubscribeEventParamModel extends XBaseParamModel {

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "eventName"
        )
        String getEventName();
    }

    /**
     * Empty result model, so a successful call sends no fields back to the caller.
     */
    @XBridgeResultModel
    public static interface XUnsubscribeEventResultModel extends XBaseResultModel {
    }

    /**
     * Stateless; the marker constructor only forwards to the private constructor.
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
