package com.bytedance.news.common.settings;

import android.util.Log;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.Response;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.LocalCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote settings SDK's entry. The configuration comes from the app's
 * SettingsConfigProvider (ServiceManager). obtain gives the generated implementation of a settings
 * interface (its name plus "$$Impl"), made once on the storage its @Settings key names, which takes
 * in the last answer stored; updateSettings fetches the settings through the configured request
 * service, stores the answer and hands it to every settings object made so far, which store them.
 */
public final class SettingsManager {
    private static final String TAG = "SettingsManager";
    private static final Map<Class<?>, Object> settings = new ConcurrentHashMap<>();
    private static volatile SettingsConfig config;

    private SettingsManager() {
    }

    private static synchronized SettingsConfig config() {
        if (config == null) {
            SettingsConfigProvider provider = ServiceManager.getService(SettingsConfigProvider.class);
            if (provider != null) {
                config = provider.getConfig();
                GlobalConfig.setContext(config.context);
            }
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> clazz) {
        Object existing = settings.get(clazz);
        if (existing != null) {
            return (T) existing;
        }
        synchronized (SettingsManager.class) {
            existing = settings.get(clazz);
            if (existing == null) {
                SettingsConfig c = config();
                Settings annotation = clazz.getAnnotation(Settings.class);
                String key = annotation != null ? annotation.storageKey() : clazz.getName();
                Storage storage = c == null || c.storageFactory == null ? null : c.storageFactory.create(key, c.mainProcess);
                try {
                    existing = Class.forName(clazz.getName() + "$$Impl").getConstructor(Storage.class).newInstance(storage);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no settings implementation for " + clazz.getName(), e);
                }
                SettingsData stored = GlobalConfig.getContext() == null ? null : LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                if (stored != null && existing instanceof ISettings) {
                    ((ISettings) existing).updateSettings(stored);
                }
                settings.put(clazz, existing);
            }
            return (T) existing;
        }
    }

    /** Fetches the settings on the calling thread; false when there is no config or no answer. */
    public static boolean updateSettings() {
        SettingsConfig c = config();
        if (c == null || c.requestService == null) {
            Log.w(TAG, "no settings configuration");
            return false;
        }
        Response response = c.requestService.request();
        if (response == null || !response.success || response.settingsData == null) {
            Log.w(TAG, "no settings from the server");
            return false;
        }
        updateSettings(response.settingsData);
        return true;
    }

    public static synchronized void updateSettings(SettingsData data) {
        if (GlobalConfig.getContext() != null) {
            LocalCache.getInstance(GlobalConfig.getContext()).save(data);
        }
        for (Object each : settings.values()) {
            if (each instanceof ISettings) {
                ((ISettings) each).updateSettings(data);
            }
        }
    }
}
