/*
 * Gson model for the camera_config JSON. min_support_version maps to a string map, and the empty
 * map stays in place when that key is absent.
 */
package com.f101.vrlite.common.settings.model;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class CameraConfig {
    @SerializedName("min_support_version")
    private Map<String, String> minSupportVersion = MapsKt.emptyMap();

    /**
     * Returns a fresh object with default values, unrelated to this instance's contents.
     */
    public CameraConfig newInstance(){
        return new CameraConfig();
    }

    public final Map<String, String> getMinSupportVersion() {
        return minSupportVersion;
    }
}
