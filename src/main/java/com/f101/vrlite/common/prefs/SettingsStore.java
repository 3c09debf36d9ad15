package com.f101.vrlite.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store; its KevaPreference fields read and write their keys through it.
 */
public abstract class SettingsStore {
    private final String name;
    private volatile KevaSharedPreferences preferences;

    protected SettingsStore(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final KevaSharedPreferences getPreferences() {
        KevaSharedPreferences prefs = this.preferences;
        if (prefs == null) {
            prefs = new KevaSharedPreferences(this.name, Context.MODE_PRIVATE);
            this.preferences = prefs;
        }
        return prefs;
    }

    /** Reads key as the type of defValue; an absent key gives defValue. */
    @SuppressWarnings("unchecked")
    final <T> T read(String key, T defValue) {
        KevaSharedPreferences prefs = getPreferences();
        if (!prefs.contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            value = prefs.getString(key, (String) defValue);
        }
        return (T) value;
    }

    /** Writes at once (commit), so the value is on disk when the setter returns. */
    final void write(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }
}
