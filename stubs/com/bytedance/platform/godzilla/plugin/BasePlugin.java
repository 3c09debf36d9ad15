// Stand-in for the godzilla SDK's plugin base: a named piece that Godzilla inits once and starts at
// its start type.
package com.bytedance.platform.godzilla.plugin;

import android.app.Application;

public abstract class BasePlugin {
    private boolean started;

    public abstract String getName();

    public void init(Application application) {
    }

    public StartType getStartType() {
        return StartType.IMMEDIATE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
