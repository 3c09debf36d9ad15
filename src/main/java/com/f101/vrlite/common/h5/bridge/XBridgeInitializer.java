package com.f101.vrlite.common.h5.bridge;

import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

public final class XBridgeInitializer {
    public static final XBridgeInitializer Instance = new XBridgeInitializer();

    private XBridgeInitializer() {
    }

    /**
     * The setting is read once, here. Later changes take effect only if this is called again.
     */
    public void registerBridge() {
        com.bytedance.sdk.xbridge.cn.d_2 xBridgeConfig = new com.bytedance.sdk.xbridge.cn.d_2();
        // Auth stays off in local test builds, whatever the stored setting.
        xBridgeConfig.a(JsbAuthSettings.Instance.getEnableJsbAuth2()
                && !AppInfoLocator.getAppInfo().isLocalTest());
        xBridgeConfig.a(new XBridgeLogger());
        xBridgeConfig.a(new XBridgeEventListener());

        com.bytedance.sdk.xbridge.cn.c_2.a.a(xBridgeConfig);
    }
}
