package com.f101.vrlite.biz.depend.config;

import com.bravador.components.wifi.AutoConnectStrategy;

/**
 * The capture page's reading of the camera SDK's capture settings
 * (com.bravador.components.CaptureSettings).
 */
public final class CaptureSettings {
    private CaptureSettings() {
    }

    /** Wi-Fi auto-connect is on unless the SDK's strategy disables it. */
    public static boolean isAutoConnect() {
        return com.bravador.components.CaptureSettings.instance.getMode() != AutoConnectStrategy.DISABLE;
    }
}
