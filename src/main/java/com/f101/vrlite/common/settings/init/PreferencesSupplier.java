/*
 * Lazy supplier that builds a KevaSharedPreferences for its storage key when invoked;
 * SettingsStorage wraps it, so the preferences object is created only on the first read or write.
 */
package com.f101.vrlite.common.settings.init;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.f101.vrlite.common.prefs.KevaSharedPreferences;


final class PreferencesSupplier extends Lambda implements Function0 {
  final String storageKey;

  public final KevaSharedPreferences getPreferences() {
    return new KevaSharedPreferences(this.storageKey, 0, 2, null);
  }

  @Override
  public Object invoke() {
    return this.getPreferences();
  }

  PreferencesSupplier(String key) {
    super(0);
    this.storageKey = key;
  }
}
