/*
 * Singleton entry point for joining a camera's Wi-Fi. Each call checks its arguments and builds a
 * fresh WifiAutoConnector holding that brand and callback, so separate attempts share no state
 * here. It returns once connect has finished or submitted its background job.
 */
package com.bravador.components.wifi;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * 自动连接,进行 wifi 连接
 * <p>
 * 已经连上了之后，就直接返回 success; 没连上就连一下
 *
 */
public final class WifiConnector {

    public static final WifiConnector instance = new WifiConnector();

    private WifiConnector() {
    }


    public void connect(String ssid, String pwd, CameraBrand cameraType,
                        ConnectCallback connectCallback) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        Intrinsics.checkNotNullParameter(connectCallback, "connectCallback");
        WifiAutoConnector autoConnector = new WifiAutoConnector(cameraType, connectCallback);
        autoConnector.connect(ssid, pwd);
    }

}
