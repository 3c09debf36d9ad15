// Stand-in for the monitor SDK's loader of its native library; the stand-in's hook is plain Java,
// so it counts as loaded unless switched off.
package com.bytedance.monitor.collector;

public final class NativeMonitorLoader {
    private static volatile boolean loaded = true;

    private NativeMonitorLoader() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean value) {
        loaded = value;
    }
}
