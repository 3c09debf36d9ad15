/*
 * Keeps one persisted boolean, confirm, in the settings store named vrlite_confirmLogin,
 * defaulting to false. setConfirm and getConfirm go through the same KevaPreference with the
 * property reference at index 0.
 */
package com.f101.vrlite.biz.depend.settings;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LoginConfirmSettings extends SettingsStore {
    // Property references passed to the preference delegates.
    static final KProperty<?>[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(LoginConfirmSettings.class, "confirm", "getConfirm()Z", 0)) };
    public static final LoginConfirmSettings INSTANCE;
    private static final KevaPreference confirm;

    private LoginConfirmSettings() {
        super("vrlite_confirmLogin");
    }

    public final void setConfirm(boolean value) {
        LoginConfirmSettings.confirm.setValue(this, LoginConfirmSettings.properties[0], value);
    }

    /**
     * Unboxes the stored value, so it relies on the preference returning a non-null Boolean.
     */
    public final boolean getConfirm() {
        return ((Boolean)LoginConfirmSettings.confirm.getValue(this, LoginConfirmSettings.properties[0])).booleanValue();
    }

    static {
        // INSTANCE is assigned first because the preference is built with it; swapping these lines
        // would pass null.
        INSTANCE = new LoginConfirmSettings();
        confirm = new KevaPreference<Boolean>((SettingsStore)LoginConfirmSettings.INSTANCE, "confirm", false);
    }
}
