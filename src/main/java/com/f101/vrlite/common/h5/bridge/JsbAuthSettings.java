package com.f101.vrlite.common.h5.bridge;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import g.g.b.q;
import g.g.b.r;
import g.g.b.z;
import g.j.g_2;

public final class JsbAuthSettings extends SettingsStore {

    /**
     * Property metadata for enableJsbAuth. Index 0 is passed to its getter.
     */
    static final g_2<Object>[] propertyDelegates = new g_2[]{
            (g_2) z.a((q) new r(JsbAuthSettings.class, "enableJsbAuth", "getEnableJsbAuth()Z", 0)),
    };

    public static final JsbAuthSettings Instance = new JsbAuthSettings();

    /**
     * Stored under "enableJsbAuth" in the "vrlite_jsb" store and false until set. Must stay after
     * Instance, which it reads during static init.
     */
    private final static KevaPreference<Boolean> enableJsbAuthProperty =
            new KevaPreference<>(Instance, "enableJsbAuth", false);

    private JsbAuthSettings() {
        super("vrlite_jsb");
    }

    public boolean getEnableJsbAuth2() {
        return enableJsbAuthProperty.getValue(this, propertyDelegates[0]);
    }
}
