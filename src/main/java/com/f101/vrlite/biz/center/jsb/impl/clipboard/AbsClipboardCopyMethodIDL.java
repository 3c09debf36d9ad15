/*
 * Declares the contract of the clipboard.copy bridge method: one required string, content, goes
 * in, and an integer code and an optional msg come out. The base class is typed with the parameter
 * and result models declared here. The annotations give the bridge library the method name, key
 * paths, required flags and allowed code values. The class is abstract, so a concrete subclass
 * supplies handle. The access level is fixed at PROTECT.
 */
package com.f101.vrlite.biz.center.jsb.impl.clipboard;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeIntEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsClipboardCopyMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsClipboardCopyMethodIDL.ClipboardCopyParamModel, AbsClipboardCopyMethodIDL.ClipboardCopyResultModel> {
    /**
     * Gives static access to the extension metadata. It is built through the constructor that
     * takes the marker.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * One-entry metadata map marked as the model extension, exposed through
     * Companion.getExtensionMetaInfo.
     */
    @XBridgeModelExtension
    private static final Map<String, Object>
            extensionMetaInfo = MapsKt.mapOf(TuplesKt.to("TicketID", "23750"));
    /**
     * The annotation and the field both hold PROTECT, and getAccess returns the field, so changing
     * the level means changing both.
     */
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;
    /**
     * params and results list the key paths used in the two model interfaces below. The name
     * appears in both the annotation and the field, and getName returns the field.
     */
    @XBridgeMethodName(
            name = "clipboard.copy",
            params = {"content"},
            results = {"code", "msg"}
    )
    private final String name = "clipboard.copy";

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * code must be one of the enum options: 1 success, 0 failed, -1 no permission, -2 not
     * registered. msg may be left unset.
     */
    @XBridgeResultModel
    public interface ClipboardCopyResultModel extends XBaseResultModel {
        int Failed = 0;
        int NOT_REGISTER = -2;
        int NO_PERMISSION = -1;
        int Success = 1;
        Companion companion = Companion.INSTANCE;

        @XBridgeIntEnum(option = {1, 0, -1, -2})
        @XBridgeParamField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number code);

        @XBridgeParamField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        @XBridgeParamField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String msg);

        @XBridgeIntEnum(option = {1, 0, -1, -2})
        @XBridgeParamField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        /**
         * Repeats the four code constants so they can also be reached through the companion
         * instance.
         */
        public static final class Companion {
            public static final int Failed = 0;
            public static final int NOT_REGISTER = -2;
            public static final int NO_PERMISSION = -1;
            public static final int Success = 1;
            static final AbsClipboardCopyMethodIDL.ClipboardCopyResultModel.Companion INSTANCE;

            static {
                AbsClipboardCopyMethodIDL.ClipboardCopyResultModel.Companion instance = new AbsClipboardCopyMethodIDL.ClipboardCopyResultModel.Companion();
                INSTANCE = instance;
            }

            private Companion() {
            }
        }
    }

    /**
     * Holds only a getter, because the handler reads content and never writes it.
     */
    @XBridgeParamModel
    public interface ClipboardCopyParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "content", required = true)
        String getContent();
    }

    /**
     * Exposes the private metadata map. The public constructor that takes a marker only delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Map<String, Object> getExtensionMetaInfo() {
            return AbsClipboardCopyMethodIDL.extensionMetaInfo;
        }
    }
}
