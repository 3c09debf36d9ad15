/*
 * Declares the bridge method "x.canIUse" with protected access, as an abstract base whose
 * subclasses answer whether a named method is usable. Input is one required method name. Output
 * reports availability and, optionally, lists of parameter and result names. The result model
 * pairs each setter with a getter on the same keyPath, so values written through a setter are read
 * back through the matching getter.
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

import java.util.List;
import java.util.Map;

public abstract class AbsXCanIUseMethodIDL extends XBridgeMethod<AbsXCanIUseMethodIDL.XCanIUseParamModel, AbsXCanIUseMethodIDL.XCanIUseResultModel> {

    public static final AbsXCanIUseMethodIDL.Companion Companion = new AbsXCanIUseMethodIDL.Companion((DefaultConstructorMarker)null);
    /**
     * params lists the input key and results lists the three output keys. These must track the
     * keyPath values declared in the two models below.
     */
    @XBridgeMethodName(name = "x.canIUse", params = "method", results = {"isAvailable", "params", "results"})
    private final String methodName = "x.canIUse";
    /**
     * The field is final and assigned PROTECT in the constructor, matching this annotation;
     * getAccess returns the field.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access;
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

	
    public AbsXCanIUseMethodIDL() {
        super();
        this.access = XBridgeAccessControl.Access.PROTECT;
    }

    static {
        modelExtensions = MapsKt.mapOf(TuplesKt.to("TicketID", "16579"));
    }

    @XBridgeParamModel
    public static interface XCanIUseParamModel extends XBaseParamModel {

        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "method"
        )
        String getMethod();
    }

    @XBridgeResultModel
    public static interface XCanIUseResultModel extends XBaseResultModel {

        /**
         * isGetter false marks this as the write half of the isAvailable pair, which isAvailable()
         * below reads back.
         */
        @XBridgeParamField(
            isGetter = false,
            required = true,
            keyPath = "isAvailable"
        )
        void setAvailable(Boolean available);

        /**
         * primitiveClassType gives the element type of the list, because the List type carries no
         * element class at run time.
         */
        @XBridgeParamField(
            isGetter = false,
            primitiveClassType = String.class,
            required = false,
            keyPath = "params"
        )
        void setParams(List<String> params);

        @XBridgeParamField(
            isGetter = false,
            primitiveClassType = String.class,
            required = false,
            keyPath = "results"
        )
        void setResults(List<String> results);

        /**
         * Read half of the isAvailable pair, bound through the same keyPath as setAvailable.
         */
        @XBridgeParamField(
            isGetter = true,
            required = true,
            keyPath = "isAvailable"
        )
        Boolean isAvailable();

        @XBridgeParamField(
            isGetter = true,
            primitiveClassType = String.class,
            required = false,
            keyPath = "params"
        )
        List<String> getParams();

        @XBridgeParamField(
            isGetter = true,
            primitiveClassType = String.class,
            required = false,
            keyPath = "results"
        )
        List<String> getResults();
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
