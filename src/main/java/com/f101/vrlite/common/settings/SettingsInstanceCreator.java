/*
 * Builds default model objects for the settings implementation. It returns a new WebConfig or
 * CameraConfig when the class matches exactly, and null for any other class. Each default
 * therefore carries the field initializers of its model class.
 */
package com.f101.vrlite.common.settings;

import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.f101.vrlite.common.settings.model.CameraConfig;
import com.f101.vrlite.common.settings.model.WebConfig;

class SettingsInstanceCreator implements InstanceCreator {
    final IVrLiteSettings$$Impl settingsImpl;

    SettingsInstanceCreator(final IVrLiteSettings$$Impl settingsImpl) {
        this.settingsImpl = settingsImpl;
    }

    @Override
    public <T> T create(final Class<T> clazz) {
        if (clazz == WebConfig.class) {
            return (T) new WebConfig();
        }
        if (clazz == CameraConfig.class) {
            return (T) new CameraConfig();
        }
        return null;
    }
}
