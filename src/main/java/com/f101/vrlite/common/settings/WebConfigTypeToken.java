/*
 * Gson type token for WebConfig, used to parse the stored web_config JSON string into that type.
 */
package com.f101.vrlite.common.settings;

import com.f101.vrlite.common.settings.model.WebConfig;
import com.google.gson.reflect.TypeToken;

class WebConfigTypeToken extends TypeToken<WebConfig> {
    final IVrLiteSettings$$Impl settingsImpl;

    WebConfigTypeToken(final IVrLiteSettings$$Impl settingsImpl) {
        this.settingsImpl = settingsImpl;
    }
}
