package com.f101.vrlite.common.settings.init;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.b_2;
import com.bytedance.news.common.settings.e_2;
import com.bytedance.news.common.settings.internal.r;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

/**
 * Supplies the settings framework with its eager and lazy configuration. A new config object is
 * built on every call, so each caller gets its own copy.
 */
public final class SettingsConfigProviderImpl implements SettingsConfigProvider {

    /**
     * One loader instance is shared by every config this provider builds.
     */
    private final SettingsLoader settingsRequestService = new SettingsLoader();

    @Override
    public b_2 getConfig() {
        boolean isMainProcess = r.a(AppContextLocator.getAppContext().getApplication());
        return new b_2.a_2()
                .a(AppContextLocator.getAppContext().getApplication())
                .a(settingsRequestService)
                .a(isMainProcess)
                .b(false)
                .a(new KeyValueStorageFactory())
                .a(new SharedPreferencesFactory())
                .a();
    }

    @Override
    public e_2 getLazyConfig() {
        // The lazy config carries only the update version code, read fresh on each call.
        String updateVersionCode = AppInfoLocator.getAppInfo().getUpdateVersionCode();
        return new e_2.a_2()
                .a(updateVersionCode)
                .a();
    }
}
