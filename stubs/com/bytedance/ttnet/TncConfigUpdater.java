// Stand-in for TTNet's TNC config hook: keeps the last config and passes it to the registered
// listener (the part of the stack that reads TNC settings).
package com.bytedance.ttnet;

import org.json.JSONObject;

public final class TncConfigUpdater {
    public interface Listener {
        void onTncConfig(JSONObject config);
    }

    private static volatile JSONObject lastConfig;
    private static volatile Listener listener;

    private TncConfigUpdater() {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void update(JSONObject config) {
        lastConfig = config;
        Listener l = listener;
        if (l != null) {
            l.onTncConfig(config);
        }
    }

    public static JSONObject getLastConfig() {
        return lastConfig;
    }
}
