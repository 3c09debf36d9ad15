/*
 * Wi-Fi rule for CameraBrand.XHW networks: an SSID matches by a case-sensitive prefix, and the
 * password guess and display name are the same for every SSID.
 */
package com.bravador.components.wifi.camera;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class XhwWifiRule implements CameraWifiRule {

	@Override
	public CameraBrand getCameraType() {
		return CameraBrand.XHW;
	}

	@Override
	public boolean matchesSsid(String ssid) {
		// A null SSID yields false instead of failing.
		return ssid != null && StringsKt.startsWith(ssid, "XHW_", false);
	}

	@Override
	public String getDefaultPassword(String ssid) {
		Intrinsics.checkNotNullParameter(ssid, "ssid");
		return "12345678";
	}

	@Override
	public String getDisplayName(String ssid) {
		Intrinsics.checkNotNullParameter(ssid, "ssid");
		return "小红屋";
	}
}
