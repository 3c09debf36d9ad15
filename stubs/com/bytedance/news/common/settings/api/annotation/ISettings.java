package com.bytedance.news.common.settings.api.annotation;

import com.bytedance.news.common.settings.api.SettingsData;

/** Stand-in for the remote settings SDK: a settings class, updated with each settings answer. */
public interface ISettings {
    void updateSettings(SettingsData settingsData);
}
