/*
 * Declares the contract for the bridge method x.getGeckoInfo: its registered name, access level,
 * metadata, and the typed input and output models. The annotations on the fields and on the two
 * nested interfaces tell the registry which keys a caller sends (accessKey and channel, both
 * required) and which keys a result carries (needUpdate required, totalSize and version optional).
 * A concrete subclass supplies the handling, while getName and getAccess return the annotated
 * fields.
 */
package com.bytedance.sdk.xbridge.cn.open;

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

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

/**
 * Abstract, so a subclass must implement the request handling; the generic arguments bind the
 * param and result interfaces declared below to that handler.
 */
public abstract class AbsXGetGeckoInfoMethodIDL extends XBridgeMethod<AbsXGetGeckoInfoMethodIDL.XGetGeckoInfoParamModel, AbsXGetGeckoInfoMethodIDL.XGetGeckoInfoResultModel> {
    public static final Companion Companion = new Companion(null);

    /**
     * Fixed string pairs exposed through the model-extension annotation; nothing in this class
     * reads them.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> metadata = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1001"), TuplesKt.to("UID", "6112433c589a830047ff07b9"), TuplesKt.to("TicketID", "16175"));

    /**
     * The name appears twice, in the annotation and as the field value, and getName returns the
     * field, so editing one without the other lets them disagree.
     */
    @XBridgeMethodName(
        name = "x.getGeckoInfo",
        params = {"accessKey", "channel"},
        results = {"needUpdate", "totalSize", "version"}
    )
    private final String methodName = "x.getGeckoInfo";

    /**
     * PROTECT is likewise stated in both the annotation and the field, and getAccess reports the
     * field.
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

    /**
     * Holds no state; the public constructor ignores its argument, which the static initializer
     * above passes as null, and only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Getters only; the framework fills them from the caller's keys, and each keyPath has to match
     * a name in the params list of the method annotation.
     */
    @XBridgeParamModel
    public interface XGetGeckoInfoParamModel extends XBaseParamModel {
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
    }

    @XBridgeResultModel
    public interface XGetGeckoInfoResultModel extends XBaseResultModel {
        /**
         * Each result key has a getter and a setter on the same keyPath: a handler writes through
         * the setters and the framework reads back under these keys.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "needUpdate",
            required = true
        )
        Boolean getNeedUpdate();

        /**
         * Optional, so a result may omit totalSize; it is typed as Number, so callers should not
         * assume an integer or floating type.
         */
        @XBridgeParamField(
            isGetter = true,
            keyPath = "totalSize",
            required = false
        )
        Number getTotalSize();

        @XBridgeParamField(
            isGetter = true,
            keyPath = "version",
            required = false
        )
        String getVersion();

        @XBridgeParamField(
            isGetter = false,
            keyPath = "needUpdate",
            required = true
        )
        void setNeedUpdate(Boolean state);

        @XBridgeParamField(
            isGetter = false,
            keyPath = "totalSize",
            required = false
        )
        void setTotalSize(Number number);

        @XBridgeParamField(
            isGetter = false,
            keyPath = "version",
            required = false
        )
        void setVersion(String string);
    }
}
