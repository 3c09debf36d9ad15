package com.f101.vrlite.common.prefs;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegate for one key of a SettingsStore, with the value read before anything is set.
 */
public final class KevaPreference<T> implements ReadWriteProperty<Object, T> {
    private final SettingsStore store;
    private final String key;
    private final T defaultValue;

    public KevaPreference(SettingsStore store, String key, T defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return this.store.read(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        this.store.write(this.key, value);
    }
}
