/*
 * Declares the contract of the appInfo bridge method. It takes no input and returns five required
 * strings: app_name, device_id, version_code, os_version and app_id. The annotations on the name
 * field and on the model accessors tell the bridge library the key paths and required flags. The
 * class is abstract, so a subclass such as AppInfoMethod fills the result in handle. Access is
 * fixed at PROTECT.
 */
package com.f101.vrlite.biz.center.jsb.impl.info;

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

public abstract class AbsAppInfoMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsAppInfoMethodIDL.AppInfoParamModel, AbsAppInfoMethodIDL.AppInfoResultModel> {
    /**
     * Static entry to the metadata map, built through the constructor that takes the marker.
     */
    public static final AbsAppInfoMethodIDL.Companion Companion = new AbsAppInfoMethodIDL.Companion((DefaultConstructorMarker) null);
    /**
     * One-entry metadata map marked as the model extension.
     */
    @XBridgeModelExtension
    private static final Map<String, Object> extensionMetaInfo = MapsKt.mapOf(TuplesKt.to("TicketID", "21660"));
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;
    /**
     * params holds a single empty string, matching the empty parameter model. results names the
     * five keys of the result model.
     */
    @XBridgeMethodName(
            name = "appInfo",
            params = {""},
            results = {"app_name", "device_id", "version_code", "os_version", "app_id"}
    )
    private final String name = "appInfo";

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return this.access;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Empty, because the call takes no arguments.
     */
    @XBridgeParamModel
    public interface AppInfoParamModel extends XBaseParamModel {
    }

    /**
     * Each key has a getter and a setter bound to the same key path. All five are required and all
     * are strings, including version_code and os_version.
     */
    @XBridgeResultModel
    public interface AppInfoResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = true, keyPath = "app_name", required = true)
        String getAppName();

        @XBridgeParamField(isGetter = true, keyPath = "device_id", required = true)
        String getDeviceId();

        @XBridgeParamField(isGetter = true, keyPath = "os_version", required = true)
        String getOsVersion();

        @XBridgeParamField(isGetter = true, keyPath = "version_code", required = true)
        String getVersionCode();

        @XBridgeParamField(isGetter = false, keyPath = "app_name", required = true)
        void setAppName(String appName);

        @XBridgeParamField(isGetter = false, keyPath = "device_id", required = true)
        void setDeviceId(String deviceId);

        @XBridgeParamField(isGetter = false, keyPath = "version_code", required = true)
        void setVersionCode(String versionCode);

        @XBridgeParamField(isGetter = false, keyPath = "os_version", required = true)
        void setOsVersion(String osVersion);

        @XBridgeParamField(isGetter = true, keyPath = "app_id", required = true)
        String getAppId();

        @XBridgeParamField(isGetter = false, keyPath = "app_id", required = true)
        void setAppId(String appId);
    }

    /**
     * Exposes the private metadata map. The constructor that takes the marker only calls the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Map<String, Object> getExtensionMetaInfo() {
            return AbsAppInfoMethodIDL.extensionMetaInfo;
        }
    }
}
