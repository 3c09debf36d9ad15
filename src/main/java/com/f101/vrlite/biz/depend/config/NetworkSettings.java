/*
 * Keeps one boolean preference, the network debug mode, in its own named store, and callers read
 * it through the single INSTANCE.
 */
package com.f101.vrlite.biz.depend.config;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

/**
 * Preference store "vrlite_network": the network debug mode (off until set).
 */
public final class NetworkSettings extends SettingsStore {
    public static final NetworkSettings INSTANCE = new NetworkSettings();
    /**
     * This field is declared after INSTANCE so that the store handed to the preference is already
     * built. Swapping the two static lines would pass it null.
     */
    private static final KevaPreference<Boolean> debugMode = new KevaPreference<>(INSTANCE, "debug_mode", false);

    private NetworkSettings() {
        super("vrlite_network");
    }

    public final boolean isDebugMode() {
        return debugMode.getValue(this, null);
    }
}
