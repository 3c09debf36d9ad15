/*
 * Declares the public bridge method "x.getContainerID", an abstract base for handlers that report
 * the identifier of the current container. It takes no input, as the empty parameter model shows.
 * It returns one required string, containerID, written through the setter and read through the
 * getter that share that keyPath.
 */
package com.bytedance.sdk.xbridge.cn.framework;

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

public abstract class AbsXGetContainerIDMethodIDL extends XBridgeMethod<AbsXGetContainerIDMethodIDL.XGetContainerIDParamModel, AbsXGetContainerIDMethodIDL.XGetContainerIDResultModel> {

    public static final AbsXGetContainerIDMethodIDL.Companion Companion = new AbsXGetContainerIDMethodIDL.Companion((DefaultConstructorMarker)null);
    /**
     * No params entry is given because the parameter model declares no fields; results names the
     * single output key.
     */
    @XBridgeMethodName(name = "x.getContainerID", results = "containerID")
    private final String methodName = "x.getContainerID";
    /**
     * Final field assigned PUBLIC in the constructor, matching this annotation; getAccess returns
     * the field.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PUBLIC)
    private final XBridgeAccessControl.Access access;
	/**
	 * Metadata map filled once in the static block with three entries.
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

	
    public AbsXGetContainerIDMethodIDL() {
        super();
        this.access = XBridgeAccessControl.Access.PUBLIC;
    }

    static {
        modelExtensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1000"), TuplesKt.to("UID", "61c19803bba65f0063ad9701"), TuplesKt.to("TicketID", "16580"));
    }

    /**
     * Empty, so the method reads nothing from the caller's input.
     */
    @XBridgeParamModel
    public static interface XGetContainerIDParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public static interface XGetContainerIDResultModel extends XBaseResultModel {

        /**
         * Required output written by the handler; its read counterpart is getContainerID below.
         */
        @XBridgeParamField(
            isGetter = false,
            required = true,
            keyPath = "containerID"
        )
        void setContainerID(String containerID);

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "containerID"
        )
        String getContainerID();
    }

    /**
     * Stateless; the marker constructor only forwards to the private one.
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
