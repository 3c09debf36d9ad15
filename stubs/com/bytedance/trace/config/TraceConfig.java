// Stand-in for the APM trace SDK's switch for the slow-method (evil method) trace.
package com.bytedance.trace.config;

public final class TraceConfig {
    public static volatile boolean enabled = false;

    private TraceConfig() {
    }
}
