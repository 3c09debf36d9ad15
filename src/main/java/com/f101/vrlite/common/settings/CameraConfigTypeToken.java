/*
 * Gson type token for CameraConfig, which the settings implementation passes to Gson to parse the
 * stored camera_config JSON string.
 */
package com.f101.vrlite.common.settings;

import com.f101.vrlite.common.settings.model.CameraConfig;
import com.google.gson.reflect.TypeToken;

class CameraConfigTypeToken extends TypeToken<CameraConfig> {
    final IVrLiteSettings$$Impl settingsImpl;

    CameraConfigTypeToken(final IVrLiteSettings$$Impl settingsImpl) {
        this.settingsImpl = settingsImpl;
    }
}
