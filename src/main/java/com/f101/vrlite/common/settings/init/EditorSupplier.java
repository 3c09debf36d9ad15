package com.f101.vrlite.common.settings.init;

import android.content.SharedPreferences;

import g.g.b.o;

/**
 * Each invoke() calls edit() again on the storage's preferences, so it returns a new editor every
 * time.
 */
final class EditorSupplier extends o implements g.g.a.a_2 {
  final SettingsStorage storage;

  public final SharedPreferences.Editor getEditor() {
    return this.storage.getPreferences().edit();
  }

  @Override
  public Object invoke() {
    return this.getEditor();
  }

  EditorSupplier(SettingsStorage storage) {
    super(0);
    this.storage = storage;
  }
}
