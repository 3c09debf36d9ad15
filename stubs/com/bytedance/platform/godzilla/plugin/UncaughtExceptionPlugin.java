// Stand-in for the godzilla SDK's crash-protection plugin base: once started (when exception handling
// is registered) it is an interceptor of the shared CrashHandler, which it installs.
package com.bytedance.platform.godzilla.plugin;

import com.bytedance.platform.godzilla.crash.CrashHandler;
import com.bytedance.platform.godzilla.crash.CrashInterceptor;

public abstract class UncaughtExceptionPlugin extends BasePlugin implements CrashInterceptor {
    private static CrashHandler crashHandler;

    static synchronized CrashHandler crashHandler() {
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        return crashHandler;
    }

    @Override
    public StartType getStartType() {
        return StartType.REGISTER_EXCEPTION;
    }

    @Override
    public void start() {
        super.start();
        CrashHandler handler = crashHandler();
        handler.install();
        handler.addInterceptor(this);
    }

    @Override
    public void stop() {
        super.stop();
        crashHandler().removeInterceptor(this);
    }
}
