// Stand-in for the account SDK's settings manager: one Settings object per class, holding the JSON
// config the settings update gave it (null until then).
package com.bytedance.sdk.account.social.manager;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsManager {
    private static final Map<Class<?>, Settings> settings = new ConcurrentHashMap<>();

    private SettingsManager() {
    }

    public static <T extends Settings> T obtain(Class<T> clazz) {
        Settings s = settings.get(clazz);
        if (s == null) {
            try {
                s = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            settings.put(clazz, s);
        }
        return clazz.cast(s);
    }

    public static class Settings {
        private volatile JSONObject config;

        public JSONObject getConfig() {
            return config;
        }

        public void updateConfig(JSONObject config) {
            this.config = config;
        }
    }
}
