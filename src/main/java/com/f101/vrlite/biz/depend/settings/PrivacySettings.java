package com.f101.vrlite.biz.depend.settings;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

/**
 * Preference store "vrlite_privacy": whether the user agreed to the privacy terms (false until
 * agreed).
 */
public final class PrivacySettings extends SettingsStore {
    public static final PrivacySettings INSTANCE = new PrivacySettings();
    private static final KevaPreference<Boolean> agreed = new KevaPreference<>(INSTANCE, "agreed", false);

    private PrivacySettings() {
        super("vrlite_privacy");
    }

    public final boolean isAgreed() {
        return agreed.getValue(this, null);
    }

    public final void setAgreed(boolean value) {
        agreed.setValue(this, null, value);
    }
}
