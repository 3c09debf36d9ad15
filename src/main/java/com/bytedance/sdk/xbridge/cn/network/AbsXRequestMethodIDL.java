/*
 * Declares the bridge method x.request through annotations read by the registry. The parameter
 * model describes the request: a required url and method, an optional body whose encoding is
 * limited to arraybuffer or base64, optional params and header maps, and a flag for adding common
 * parameters. The result model holds an HTTP code, a client code, response headers, the response
 * in typed and raw string form and its encoding. Subclasses implement the call, while getName and
 * getAccess only return the annotated fields.
 */
package com.bytedance.sdk.xbridge.cn.network;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

/**
 * Abstract Class of XRequest
 */
public abstract class AbsXRequestMethodIDL extends XBridgeMethod<AbsXRequestMethodIDL.XRequestParamModel, AbsXRequestMethodIDL.XRequestResultModel> {

    public static final Companion Companion = new Companion(null);

    @XBridgeModelExtension
    private static final Map<String,Object> modelExtension =  MapsKt.mapOf(TuplesKt.to("IDLVersion", "1023"), TuplesKt.to("UID", "6109451037e39f003e7cc391"), TuplesKt.to("TicketID", "16509"));


    /**
     * Lists each key path declared on the two models; keeping these lists aligned with the
     * accessor annotations keeps the method declaration consistent with its models.
     */
    @XBridgeMethodName(name = "x.request", params = {"addCommonParams", "url", "method", "body", "bodyType", "params", "header"}, results = {"httpCode", "clientCode", "header", "response", "responseType", "rawResponse"})
    private final String methodName = "x.request";

    @XBridgeParamModel
    public interface XRequestParamModel extends XBaseParamModel {
        /**
         * Constant that reads the nested Holder singleton; Holder has no other members and carries
         * no request data.
         */
        final static Holder holder = Holder.holder;

        final class Holder {
            static final Holder holder = new Holder();

            private Holder() {}
        }

        /**
         * Defaults to true when the caller omits it, so the flag is true unless the caller passes
         * false, even though the field is marked required.
         */
        @XBridgeParamField(defaultValue = @XBridgeDefaultValue(boolValue = true, type = DefaultType.BOOL), keyPath = "addCommonParams", isGetter = true, required = true)
        boolean getAddCommonParams();

        /**
         * Required with no default value, unlike addCommonParams.
         */
        @XBridgeParamField(keyPath = "url", isGetter = true, required = true)
        String getUrl();

        @XBridgeParamField(keyPath = "method", isGetter = true, required = true)
        String getMethod();

        /**
         * Typed Object with no fixed shape; bodyType below states its encoding when set.
         */
        @XBridgeParamField(keyPath = "body", isGetter = true, required = false)
        Object getBody();

        /**
         * isEnum together with XBridgeStringEnum restricts the value to arraybuffer or base64;
         * being optional, it may be absent.
         */
        @XBridgeParamField(keyPath = "bodyType", isEnum = true, isGetter = true, required = false)
        @XBridgeStringEnum(option = {"arraybuffer", "base64"})
        String getBodyType();

        @XBridgeParamField(keyPath = "params", isGetter = true, required = false)
        Map<String, Object> getParams();

        @XBridgeParamField(keyPath = "header", isGetter = true, required = false)
        Map<String, Object> getHeader();

    }


    /**
     * Every result field is optional, so an implementation may fill only some of them.
     */
    @XBridgeResultModel
    public interface XRequestResultModel extends XBaseResultModel {
        final static Holder holder = Holder.holder;

        final class Holder {
            static final Holder holder = new Holder();

            private Holder() {}
        }

        /**
         * Typed Number rather than int, so any numeric width fits and the field may stay unset.
         */
        @XBridgeParamField(keyPath = "httpCode", isGetter = false, required = false)
        void setHttpCode(Number value);

        @XBridgeParamField(keyPath = "httpCode", isGetter = true, required = false)
        Number getHttpCode();

        @XBridgeParamField(keyPath = "clientCode", isGetter = false, required = false)
        void setClientCode(Number value);

        @XBridgeParamField(keyPath = "clientCode", isGetter = true, required = false)
        Number getClientCode();

        @XBridgeParamField(keyPath = "header", isGetter = false, required = false)
        void setHeader(Map<String, ? extends Object> value);

        @XBridgeParamField(keyPath = "header", isGetter = true, required = false)
        Map<String, Object> getHeader();

        @XBridgeParamField(keyPath = "response", isGetter = false, required = false)
        void setResponse(Object value);

        @XBridgeParamField(keyPath = "response", isGetter = true, required = false)
        Object getResponse();

        /**
         * Both responseType accessors carry the same enum restriction, so setter and getter accept
         * and return the same two values.
         */
        @XBridgeParamField(keyPath = "responseType", isEnum = true, isGetter = false, required = false)
        @XBridgeStringEnum(option = {"arraybuffer", "base64"})
        void setResponseType(String value);

        @XBridgeParamField(keyPath = "responseType", isEnum = true, isGetter = true, required = false)
        @XBridgeStringEnum(option = {"arraybuffer", "base64"})
        String getResponseType();

        /**
         * Plain string form of the response, kept alongside the Object-typed response field.
         */
        @XBridgeParamField(keyPath = "rawResponse", isGetter = false, required = false)
        void setRawResponse(String value);

        @XBridgeParamField(keyPath = "rawResponse", isGetter = true, required = false)
        String getRawResponse();
    }

    /**
     * PROTECT here, whereas x.getAPIParams uses PRIVATE; getAccess returns this field.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;
    public AbsXRequestMethodIDL() {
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
