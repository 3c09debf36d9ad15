package com.bytedance.news.common.settings;

import com.bytedance.news.common.service.manager.IService;

/** Stand-in for the remote settings SDK: the app's settings configuration, served by ServiceManager. */
public interface SettingsConfigProvider extends IService {
    SettingsConfig getConfig();

    LazyConfig getLazyConfig();
}
