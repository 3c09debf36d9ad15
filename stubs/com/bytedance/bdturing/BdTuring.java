// Stand-in for the captcha SDK (server-side challenge service, not to be had here):
// holds the configuration it was started with.
package com.bytedance.bdturing;

public final class BdTuring {
    private static final BdTuring INSTANCE = new BdTuring();
    private volatile BdTuringConfig config;

    private BdTuring() {
    }

    public static BdTuring getInstance() {
        return INSTANCE;
    }

    public BdTuring init(BdTuringConfig bdTuringConfig) {
        this.config = bdTuringConfig;
        return this;
    }

    public BdTuringConfig getConfig() {
        return config;
    }
}
