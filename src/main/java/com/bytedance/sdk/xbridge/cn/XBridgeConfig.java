/*
 * Mutable settings for the bridge runtime: an enabled flag, a logger, and optional interceptor and
 * invoker hooks. The defaults are enabled, a Logcat-backed logger, and no interceptor or invoker.
 */
package com.bytedance.sdk.xbridge.cn;

import com.bytedance.sdk.xbridge.cn.utils.BridgeLogger;
import com.bytedance.sdk.xbridge.cn.utils.LogcatLogger;

public final class XBridgeConfig {
    private boolean enabled = true;

    /**
     * setLogger can replace this with null; XBridgeRuntime.log checks for null and then skips
     * logging.
     */
    private BridgeLogger logger = (BridgeLogger) new LogcatLogger();

    private XBridgeInterceptor interceptor;

    private XBridgeInvoker invoker;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final BridgeLogger getLogger() {
        return this.logger;
    }

    public final XBridgeInterceptor getInterceptor() {
        return this.interceptor;
    }

    public final XBridgeInvoker getInvoker() {
        return this.invoker;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setLogger(BridgeLogger bridgeLogger) {
        this.logger = bridgeLogger;
    }

    public final void setInvoker(XBridgeInvoker xBridgeInvoker) {
        this.invoker = xBridgeInvoker;
    }

    public final void setInterceptor(XBridgeInterceptor xBridgeInterceptor) {
        this.interceptor = xBridgeInterceptor;
    }

}
