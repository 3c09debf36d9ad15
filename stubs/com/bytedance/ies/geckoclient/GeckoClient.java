// Stands for the Gecko resource package client (no registry serves it): which offline packages
// (channels) have been downloaded and activated.
package com.bytedance.ies.geckoclient;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GeckoClient {
    private static final Set<String> ACTIVE = ConcurrentHashMap.newKeySet();

    private GeckoClient() {
    }

    public static void activatePackage(String channel) {
        ACTIVE.add(channel);
    }

    public static boolean isPackageActivate(String channel) {
        return ACTIVE.contains(channel);
    }
}
