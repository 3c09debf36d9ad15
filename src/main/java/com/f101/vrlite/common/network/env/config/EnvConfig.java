package com.f101.vrlite.common.network.env.config;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

/**
 * The server environment chosen on the debug panel (0 online, 1 BOE, 2 PPE) and its lane path,
 * kept in the "vrlite_env" store so they apply from the next start.
 */
public final class EnvConfig extends SettingsStore {
    public static final EnvConfig INSTANCE = new EnvConfig();
    private static final KevaPreference<Integer> env = new KevaPreference<>(INSTANCE, "env", 0);
    private static final KevaPreference<String> envPath = new KevaPreference<>(INSTANCE, "env_path", "");

    private EnvConfig() {
        super("vrlite_env");
    }

    public static int getEnv() {
        return env.getValue(INSTANCE, null);
    }

    public static void setEnv(int mode) {
        env.setValue(INSTANCE, null, mode);
    }

    public final String getEnvPath() {
        return envPath.getValue(this, null);
    }

    public final void setEnvPath(String path) {
        envPath.setValue(this, null, path);
    }
}
