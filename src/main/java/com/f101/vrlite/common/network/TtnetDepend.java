/*
 * Adapter that the Cronet-based network stack calls for app identity and reporting. Ids, channel
 * and version data come from the app and user info locators and the analytics user id.
 * Connection-type changes go to analytics, and monitor events go to the APM agent. One private
 * instance exists; the static FACTORY holder returns it, and its install method hands it to both
 * the Cronet depend manager and the app provider manager.
 */
package com.f101.vrlite.common.network;

import com.bytedance.apm.ApmAgent;
import com.bytedance.applog.AppLog;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class TtnetDepend extends com.bytedance.ttnet.cronet.AbsCronetDependAdapter {
    public static final TtnetDependHolder FACTORY = new TtnetDependHolder(null);
    private static final TtnetDepend INSTANCE = new TtnetDepend();

    private TtnetDepend() {
    }

    public static final TtnetDepend getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEffectiveConnectionTypeChanged(int type) {
        try {
            // JSONObject.put declares a checked JSONException, so the failure is caught and
            // rethrown unchecked through sneakyThrow instead of being wrapped or dropped.
            AppLog.onEventV3("NQEEffectiveConnection", new JSONObject().put("type", type));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getAppId() {
        return AppInfoLocator.getAppInfo().getAid();
    }

    @Override
    public String getAppName() {
        return AppInfoLocator.getAppInfo().getAppName();
    }

    @Override
    public String getBypassBOEJSON() {
        // A fixed JSON text holding two arrays, bypass_boe_path_list and bypass_boe_host_list,
        // built from concatenated pieces.
        return "{\"bypass_boe_path_list\":[\"/service/*/log/\", \"/applog/monitor/\"],\"bypass_boe_host_list\":"
                + "[\"edge-upload-boe.bytedance.net\", \"edge-upload-boe.byted.org\","
                + "\"vuer-boe.byted.org\",\"mon.snssdk.com\",\"ichannel.snssdk.com\"]}";
    }

    @Override
    public String getChannel() {
        return AppInfoLocator.getAppInfo().getChannel();
    }

    @Override
    public String getDeviceId() {
        return String.valueOf(UserInfoLocator.getUserInfo().getDid());
    }

    @Override
    public String getIId() {
        return String.valueOf(UserInfoLocator.getUserInfo().getIid());
    }

    /**
     * This method and getVersionCode both return the same version code value from the app info.
     */
    @Override
    public String getManifestVersionCode() {
        return AppInfoLocator.getAppInfo().getVersionCode();
    }

    @Override
    public String getUpdateVersionCode() {
        return AppInfoLocator.getAppInfo().getUpdateVersionCode();
    }

    @Override
    public String getUserId() {
        return AppLog.getUserID();
    }

    @Override
    public String getVersionCode() {
        return AppInfoLocator.getAppInfo().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppInfoLocator.getAppInfo().getVersionName();
    }

    @Override
    public boolean loggerDebug() {
        return AppInfoLocator.getAppInfo().isLocalTest();
    }

    @Override
    public void sendAppMonitorEvent(String json, String logType) {
        try {
            // Invalid JSON text makes the JSONObject constructor throw, and that error is dropped,
            // like any from the APM call, so the network stack never sees it.
            ApmAgent.monitorCommonLog(logType, new JSONObject(json));
        } catch (Throwable ignored) {
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class TtnetDependHolder {

        private TtnetDependHolder() {
        }

        public TtnetDependHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final TtnetDepend getInstance() {
            return TtnetDepend.getInstance();
        }

        /**
         * Sets the adapter first, then injects the same instance as the app provider.
         */
        public final void install() {
            org.chromium.CronetDependManager.inst().setAdapter(getInstance());
            org.chromium.CronetAppProviderManager.inst().inject(getInstance());
        }
    }
}
