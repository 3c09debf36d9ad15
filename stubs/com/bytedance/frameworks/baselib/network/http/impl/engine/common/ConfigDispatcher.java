// Stand-in for the network engine's config dispatcher: hands each new TNC config to its listeners.
package com.bytedance.frameworks.baselib.network.http.impl.engine.common;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigDispatcher {
    public interface ConfigListener {
        void onConfigChanged(JSONObject config);
    }

    private static final ConfigDispatcher INSTANCE = new ConfigDispatcher();
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    private ConfigDispatcher() {
    }

    public static ConfigDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    public void dispatchConfig(JSONObject config) {
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged(config);
        }
    }
}
