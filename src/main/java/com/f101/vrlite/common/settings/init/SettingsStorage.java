package com.f101.vrlite.common.settings.init;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.Storage;
import com.f101.vrlite.common.prefs.KevaSharedPreferences;


/**
 * Settings key-value store over a KevaSharedPreferences file named by storageKey. The file and its
 * editor come from PreferencesSupplier and EditorSupplier, held by the two delegates.
 */
public final class SettingsStorage implements Storage {

  final String storageKey;

  private final Lazy preferences$delegate;
  private final Lazy editor$delegate;

  public final KevaSharedPreferences getPreferences() {
    return (KevaSharedPreferences) this.preferences$delegate.getValue();
  }

  public final SharedPreferences.Editor getEditor() {
    return (SharedPreferences.Editor) this.editor$delegate.getValue();
  }

  @Override
  public void putString(String key, String value) {
    // Writes only stage in the editor from the delegate; nothing is applied until apply() calls
    // the editor's apply().
    getEditor().putString(key, value);
  }

  @Override
  public void apply() {
    getEditor().apply();
  }

  @Override
  public String getString(String key) {
    // Passes an empty default, so an absent key and an empty value read alike; use contains(key) to tell
    // them apart.
    return getString(key, "");
  }

  @Override
  public boolean contains(String key) {
    return getPreferences().contains(key);
  }

  @Override
  public String getString(String key, String defValue) {
    return getPreferences().getString(key, defValue);
  }

  SettingsStorage(String storageKey) {
    this.storageKey = storageKey;
    this.preferences$delegate = LazyKt.lazy(new PreferencesSupplier(this.storageKey));
    // The editor supplier holds this instance, so the editor is opened from this storage's own
    // preferences.
    this.editor$delegate = LazyKt.lazy(new EditorSupplier(this));
  }
}
