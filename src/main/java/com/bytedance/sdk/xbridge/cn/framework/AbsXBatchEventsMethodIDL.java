/*
 * Declares the private bridge method "x.batchEvents", the abstract base that BatchEventsMethod
 * extends. It fixes the name and access level and describes the input: an action type restricted
 * to a string enum, plus a required list of actions that each hold a method name and a parameter
 * map. keyPath annotations bind incoming keys to the getters, and the result model is empty, so a
 * successful call returns no fields.
 */
package com.bytedance.sdk.xbridge.cn.framework;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

import java.util.List;
import java.util.Map;

public abstract class AbsXBatchEventsMethodIDL extends XBridgeMethod<AbsXBatchEventsMethodIDL.XBatchEventsParamModel, AbsXBatchEventsMethodIDL.XBatchEventsResultModel> {

    public static final AbsXBatchEventsMethodIDL.Companion Companion = new AbsXBatchEventsMethodIDL.Companion((DefaultConstructorMarker)null);
    @XBridgeMethodName(name = "x.batchEvents", params = {"actionType", "actionList"})
    private final String methodName = "x.batchEvents";
    /**
     * Unlike the name, access is assigned in the constructor rather than at declaration. The
     * annotation and that assignment both say PRIVATE and must be changed together.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PRIVATE)
    private final XBridgeAccessControl.Access access;
	/**
	 * Metadata map filled in the static block with a single entry.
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

	
    public AbsXBatchEventsMethodIDL() {
        super();
        this.access = XBridgeAccessControl.Access.PRIVATE;
    }

    static {
        modelExtensions = MapsKt.mapOf(TuplesKt.to("TicketID", "16578"));
    }

    @XBridgeParamModel
    public static interface XBatchEventsParamModel extends XBaseParamModel {

        Companion COMPANION = XBatchEventsParamModel.Companion.INSTANCE;

        /**
         * Enum field whose only allowed option is "closed". BatchEventsMethod forwards the value
         * unchanged to the host.
         */
        @XBridgeParamField(
            isGetter = true,
            required = true,
            isEnum = true,
            keyPath = "actionType"
        )
        @XBridgeStringEnum(
            option = "closed"
        )
        String getActionType();

        /**
         * nestedClassType names the model interface to build for each list element.
         * BatchEventsMethod also rejects an empty list.
         */
        @XBridgeParamField(
            isGetter = true,
            required = true,
            nestedClassType = AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList.class,
            keyPath = "actionList"
        )
        List<AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList> getActionList();

        /**
         * Stateless singleton exposed through COMPANION, with no members of its own.
         */
        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    @XBridgeResultModel
    public static interface XBatchEventsResultModel extends XBaseResultModel {
    }

    /**
     * One entry of actionList. Both fields are required, and BatchEventsMethod also rejects an
     * empty methodName.
     */
    public static interface XBridgeBeanXBatchEventsActionList extends XBaseModel {

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "methodName"
        )
        String getMethodName();

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "params"
        )
        Map<String, Object> getParams();
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
