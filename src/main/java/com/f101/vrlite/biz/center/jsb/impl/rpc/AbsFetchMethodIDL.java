/*
 * Declares the bridge contract for the "fetch" call. The page passes a required url, an optional
 * method that defaults to "GET", an optional data string and an optional header map, and it
 * receives code, header, response and status. The annotations describe the call to the XBridge
 * registry, while getName and getAccess return matching values at runtime. FetchMethod implements
 * handle and builds its own FetchResult for the reply.
 */
package com.f101.vrlite.biz.center.jsb.impl.rpc;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public abstract class AbsFetchMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsFetchMethodIDL.FetchParamModel, AbsFetchMethodIDL.FetchResultModel> {
    public static final Companion Companion = new Companion(null);

    /**
     * PROTECT access, the same value that the annotation and getAccess report.
     */
    @XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    /**
     * Static registry metadata, shared by every instance and read through
     * Companion.getExtensionMetaInfo.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> extensionMetaInfo = MapsKt.mapOf(TuplesKt.to("TicketID", "21659"));

    /**
     * The params list names the keys the page may send; they match the keyPath of each getter in
     * FetchParamModel.
     */
    @XBridgeMethodName(name = "fetch", params = {"url", "method", "data", "header"})
    private final String name = "fetch";

    @XBridgeParamModel
    public interface FetchParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "url", required = true)
        String getUrl();

        /**
         * When the page omits method, "GET" is returned; FetchMethod lowercases the value and
         * accepts only get or post, so any other value fails the call.
         */
        @XBridgeParamField(defaultValue = @XBridgeDefaultValue(stringValue = "GET", type = DefaultType.STRING), isGetter = true, keyPath = "method", required = false)
        String getMethod();

        /**
         * A string, not an object: FetchMethod parses it as JSON and treats text that fails to
         * parse like an absent value.
         */
        @XBridgeParamField(isGetter = true, keyPath = "data", required = false)
        String getData();

        /**
         * Header values are kept as Objects; FetchMethod turns them into request headers only when
         * the map is non-empty.
         */
        @XBridgeParamField(isGetter = true, keyPath = "header", required = false)
        Map<String, Object> getHeader();
    }

    /**
     * Each setter and getter pair shares a keyPath; FetchResult implements both sides with plain
     * fields.
     */
    @XBridgeResultModel
    public interface FetchResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = false, keyPath = "code", required = true)
        void setCode(Integer code);

        @XBridgeParamField(isGetter = false, keyPath = "header", required = true)
        void setHeader(JSONObject header);

        @XBridgeParamField(isGetter = false, keyPath = "response", required = true)
        void setResponse(String response);

        @XBridgeParamField(isGetter = false, keyPath = "status", required = true)
        void setStatus(Integer status);

        @XBridgeParamField(isGetter = true, keyPath = "code", required = true)
        Integer getCode();

        @XBridgeParamField(isGetter = true, keyPath = "header", required = true)
        JSONObject getHeader();

        @XBridgeParamField(isGetter = true, keyPath = "response", required = true)
        String getResponse();

        @XBridgeParamField(isGetter = true, keyPath = "status", required = true)
        Integer getStatus();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Map<String, Object> getExtensionMetaInfo() {
            return AbsFetchMethodIDL.extensionMetaInfo;
        }
    }
}
