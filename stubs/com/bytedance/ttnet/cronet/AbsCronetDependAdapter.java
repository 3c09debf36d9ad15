/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet.cronet;

/**
 * App identity for the network kernel (stand-in name: com.bytedance.ttnet.b.a_2).
 * onEffectiveConnectionTypeChanged is told the effective connection type.
 */
public abstract class AbsCronetDependAdapter {
    public abstract void onEffectiveConnectionTypeChanged(int type);

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getBypassBOEJSON();

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract String getIId();

    public abstract String getManifestVersionCode();

    public abstract String getUpdateVersionCode();

    public abstract String getUserId();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract boolean loggerDebug();

    public abstract void sendAppMonitorEvent(String json, String logType);
}
