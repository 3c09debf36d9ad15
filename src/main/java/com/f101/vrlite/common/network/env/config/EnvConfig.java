package com.f101.vrlite.common.network.env.config;

import android.content.Context;

import com.bytedance.ttnet.ITTNetDepend;
import com.bytedance.ttnet.TTNetInit;

import java.util.HashMap;
import java.util.Map;

/**
 * The network environment the debug panel picks: mode 0 production, 1 BOE, 2 PPE, plus the env
 * path sent with it. Kept in the network depend's store, so it survives the restart that follows
 * a switch; without a depend it lives in memory only.
 */
public final class EnvConfig {
    public static final EnvConfig INSTANCE = new EnvConfig();
    public static final int ENV_ONLINE = 0;
    public static final int ENV_BOE = 1;
    public static final int ENV_PPE = 2;
    private static final String KEY_MODE = "vrlite_env_mode";
    private static final String KEY_PATH = "vrlite_env_path";

    private int mode;
    private String envPath = "";

    private EnvConfig() {
    }

    public static void setEnv(int mode) {
        INSTANCE.save(mode, INSTANCE.getEnvPath());
    }

    public final int getEnv() {
        ITTNetDepend depend = TTNetInit.getTTNetDepend();
        Context context = depend == null ? null : depend.a();
        return context == null ? mode : depend.a(context, KEY_MODE, mode);
    }

    public final String getEnvPath() {
        ITTNetDepend depend = TTNetInit.getTTNetDepend();
        Context context = depend == null ? null : depend.a();
        return context == null ? envPath : depend.a(context, KEY_PATH, envPath);
    }

    public final void setEnvPath(String path) {
        save(getEnv(), path == null ? "" : path.trim());
    }

    private void save(int newMode, String newPath) {
        mode = newMode;
        envPath = newPath;
        ITTNetDepend depend = TTNetInit.getTTNetDepend();
        Context context = depend == null ? null : depend.a();
        if (context != null) {
            Map<String, Object> values = new HashMap<>();
            values.put(KEY_MODE, newMode);
            values.put(KEY_PATH, newPath);
            depend.a(context, values);
        }
    }
}
