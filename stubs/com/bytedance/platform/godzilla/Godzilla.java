// Stand-in for the godzilla SDK's entry: built with the app's plugins, inits each once, starts the
// IMMEDIATE ones on start() and the REGISTER_EXCEPTION ones on start(REGISTER_EXCEPTION).
package com.bytedance.platform.godzilla;

import android.app.Application;

import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Godzilla {
    private static volatile Godzilla instance;
    private final Application application;
    private final List<BasePlugin> plugins;

    private Godzilla(Application application, List<BasePlugin> plugins) {
        this.application = application;
        this.plugins = plugins;
        for (BasePlugin plugin : plugins) {
            plugin.init(application);
        }
    }

    public static synchronized Godzilla init(Config config) {
        if (instance == null) {
            instance = new Godzilla(config.application, config.plugins);
        }
        return instance;
    }

    /** The initialized Godzilla; IllegalStateException before init. */
    public static Godzilla get() {
        if (instance == null) {
            throw new IllegalStateException("Godzilla.init was not called");
        }
        return instance;
    }

    public void start() {
        start(StartType.IMMEDIATE);
    }

    public synchronized void start(StartType type) {
        for (BasePlugin plugin : plugins) {
            if (plugin.getStartType() == type && !plugin.isStarted()) {
                plugin.start();
            }
        }
    }

    public List<BasePlugin> getPlugins() {
        return Collections.unmodifiableList(plugins);
    }

    public static final class Config {
        final Application application;
        final List<BasePlugin> plugins;

        Config(Application application, List<BasePlugin> plugins) {
            this.application = application;
            this.plugins = plugins;
        }
    }

    public static final class Builder {
        private final Application application;
        private final List<BasePlugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder addPlugin(BasePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Config build() {
            return new Config(application, new ArrayList<>(plugins));
        }
    }
}
