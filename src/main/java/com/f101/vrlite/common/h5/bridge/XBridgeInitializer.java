/*
 * Configures the XBridge runtime on each registerBridge call with a logger and an invoker, and
 * enables it from a stored flag and the local-test state.
 */
package com.f101.vrlite.common.h5.bridge;

import com.bytedance.sdk.xbridge.cn.XBridgeConfig;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

public final class XBridgeInitializer {
    public static final XBridgeInitializer Instance = new XBridgeInitializer();

    private XBridgeInitializer() {
    }

    public void registerBridge() {
        XBridgeConfig xBridgeConfig = new XBridgeConfig();
        // Enabled only when the flag is true and the app is not a local test, so true with false
        // gives true and every other mix gives false.
        xBridgeConfig.setEnabled(JsbAuthSettings.Instance.getEnableJsbAuth()
                && !AppInfoLocator.getAppInfo().isLocalTest());
        xBridgeConfig.setLogger(new XBridgeLogger());
        xBridgeConfig.setInvoker(new XBridgeEventListener());

        XBridgeRuntime.INSTANCE.initConfig(xBridgeConfig);
    }
}
