/*
 * Declares the camera and web config getters. The annotation's storageKey names the storage area,
 * and IVrLiteSettings$$Impl supplies the implementation.
 */
package com.f101.vrlite.common.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.f101.vrlite.common.settings.model.CameraConfig;
import com.f101.vrlite.common.settings.model.WebConfig;

@com.bytedance.news.common.settings.api.annotation.Settings(storageKey = "f_vrlite_settings")
public interface IVrLiteSettings extends ISettings {
    CameraConfig cameraConfigSettings();

    WebConfig webConfigSettings();
}
