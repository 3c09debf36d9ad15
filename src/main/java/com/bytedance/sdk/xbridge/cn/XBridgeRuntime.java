/*
 * Process-wide holder of the bridge configuration plus a logging helper. initConfig can replace
 * the default config once, optionally passing it through a hook first. log writes prefixed
 * messages through the current config's logger.
 */
package com.bytedance.sdk.xbridge.cn;

import com.bytedance.sdk.xbridge.cn.utils.BridgeLogger;

import kotlin.jvm.internal.Intrinsics;

public final class XBridgeRuntime {
    public static final XBridgeRuntime INSTANCE = new XBridgeRuntime();

    private static volatile boolean initialized = false;

    private static ConfigHook configHook = null;

    private static XBridgeConfig config = new XBridgeConfig();

    private XBridgeRuntime() {
    }

    public static final void log(CharSequence msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String msgWithPrefix = "##BDXBridge: " + msg;
        BridgeLogger logger = config.getLogger();
        if (logger != null) {
            logger.log(msgWithPrefix);
        }
    }

    public final XBridgeConfig getConfig() {
        return config;
    }

    public final synchronized void initConfig(XBridgeConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Only the first call takes effect; later calls are ignored without error, so the config
        // stays fixed after initialization.
        if (!initialized) {
            ConfigHook hook = configHook;
            XBridgeConfig result = null;
            if (hook != null) {
                result = hook.apply(config);
            }
            // A non-null hook result replaces the passed config; a null result keeps it.
            if (result != null) {
                config = result;
            }
            this.config = config;
            initialized = true;
        }
    }
}
