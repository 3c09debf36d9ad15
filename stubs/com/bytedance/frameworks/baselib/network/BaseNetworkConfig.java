// Stand-in for the network SDK's base config: keeps the last TNC/settings JSON the stack was given.
package com.bytedance.frameworks.baselib.network;

import org.json.JSONObject;

public final class BaseNetworkConfig {
    private static volatile JSONObject config;

    private BaseNetworkConfig() {
    }

    public static void update(JSONObject object) {
        config = object;
    }

    public static JSONObject getConfig() {
        return config;
    }
}
