/*
 * Wi-Fi rule for CameraBrand.XiXun networks, recognised by a fixed SSID prefix; the guessed
 * password and display name ignore the SSID.
 */
package com.bravador.components.wifi.camera;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 希讯相机的 wifi 规则
 *
 */
public final class XiXunWifiRule implements CameraWifiRule {

    @Override
    public CameraBrand getCameraType() {
        return CameraBrand.XiXun;
    }

    @Override
    public boolean matchesSsid(String ssid) {
        // Case-sensitive, since ignoreCase is false, so only the exact upper-case prefix matches;
        // a null SSID gives false rather than throwing.
        return ssid != null && StringsKt.startsWith(ssid, "123KF_", false);
    }

    @Override
    public String getDefaultPassword(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        return "12345678";
    }

    @Override
    public String getDisplayName(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        return "希讯";
    }
}
