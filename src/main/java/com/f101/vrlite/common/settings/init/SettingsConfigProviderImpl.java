/*
 * Builds the settings library's configuration from the application. Requests go through one
 * SettingsLoader, storage is per-key SettingsStorage from KeyValueStorageFactory, and shared
 * preferences come from SharedPreferencesFactory. The lazy config carries only the update version
 * code.
 */
package com.f101.vrlite.common.settings.init;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.LazyConfig;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

public final class SettingsConfigProviderImpl implements SettingsConfigProvider {

    /**
     * Created once per provider and passed to every config that getConfig builds.
     */
    private final SettingsLoader settingsRequestService = new SettingsLoader();

    @Override
    public SettingsConfig getConfig() {
        // Main-process status is computed on each call, so each config reflects the process that
        // asks for it.
        boolean isMainProcess = ProcessUtils.isMainProcess(AppContextLocator.getAppContext().getApplication());
        return new SettingsConfig.Builder()
                .context(AppContextLocator.getAppContext().getApplication())
                .requestService(settingsRequestService)
                .isMainProcess(isMainProcess)
                .useReflect(false)
                .storageFactory(new KeyValueStorageFactory())
                .sharedPreferencesService(new SharedPreferencesFactory())
                .build();
    }

    @Override
    public LazyConfig getLazyConfig() {
        // Read each time getLazyConfig runs, not cached.
        String updateVersionCode = AppInfoLocator.getAppInfo().getUpdateVersionCode();
        return new LazyConfig.Builder()
                .updateVersionCode(updateVersionCode)
                .build();
    }
}
