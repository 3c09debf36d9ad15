/*
 * Holds one stored flag, enableJsbAuth, in the settings store named vrlite_jsb, and
 * XBridgeInitializer reads it to decide whether the bridge config is enabled.
 */
package com.f101.vrlite.common.h5.bridge;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class JsbAuthSettings extends SettingsStore {

    static final KProperty<Object>[] propertyDelegates = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(JsbAuthSettings.class, "enableJsbAuth", "getEnableJsbAuth()Z", 0)),
    };

    public static final JsbAuthSettings Instance = new JsbAuthSettings();

    /**
     * Declared after Instance, so static initialisation passes the built store rather than null.
     * It is created with the key enableJsbAuth and false.
     */
    private final static KevaPreference<Boolean> enableJsbAuthProperty =
            new KevaPreference<>(Instance, "enableJsbAuth", false);

    private JsbAuthSettings() {
        super("vrlite_jsb");
    }

    public boolean getEnableJsbAuth() {
        return enableJsbAuthProperty.getValue(this, propertyDelegates[0]);
    }
}
