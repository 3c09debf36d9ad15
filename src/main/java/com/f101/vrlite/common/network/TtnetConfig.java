/*
 * Holds the log tag for the network layer as a singleton constant.
 */
package com.f101.vrlite.common.network;

public final class TtnetConfig {
    public static final TtnetConfig INSTANCE = new TtnetConfig();
    private static final String TAG = "VrLite.ttnet";

    public final String getTag() {
        return TAG;
    }

    private TtnetConfig() {
    }

}
