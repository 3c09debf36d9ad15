// Stand-in for the captcha SDK (server-side challenge service, not to be had here):
// its hook into the network stack; challenges are never raised here, so there is nothing to hook.
package com.bytedance.bdturing.ttnet;

public final class TTNetUtil {
    private TTNetUtil() {
    }

    public static void setProcessorForTTNet() {
    }
}
