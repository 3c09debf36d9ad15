/*
 * Singleton entry point for config reads. Each call obtains the settings object from
 * SettingsManager and delegates to its getter. Nothing is cached here, so caching and fallback
 * behaviour come from the settings implementation.
 */
package com.f101.vrlite.common.settings;

import com.bytedance.news.common.settings.SettingsManager;
import com.f101.vrlite.common.settings.model.CameraConfig;
import com.f101.vrlite.common.settings.model.WebConfig;

import kotlin.jvm.internal.Intrinsics;

public final class VrLiteSettingsHolder {
    public static final VrLiteSettingsHolder INSTANCE = new VrLiteSettingsHolder();

    private VrLiteSettingsHolder() {
    }

    private final IVrLiteSettings getSettings() {
        Object settings = SettingsManager.obtain(IVrLiteSettings.class);
        // Throws a NullPointerException if SettingsManager returns null, instead of failing later
        // at the getter call.
        Intrinsics.checkNotNullExpressionValue(settings, "obtain(IVrLiteSettings::class.java)");
        return (IVrLiteSettings) settings;
    }

    public final CameraConfig getCameraConfig() {
        return getSettings().cameraConfigSettings();
    }

    public final WebConfig getWebConfig() {
        return getSettings().webConfigSettings();
    }
}
