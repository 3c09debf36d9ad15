/*
 * Lazy supplier that returns a new editor from the storage's preferences when invoked;
 * SettingsStorage wraps it in a lazy delegate, so one editor is created and then reused.
 */
package com.f101.vrlite.common.settings.init;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;


final class EditorSupplier extends Lambda implements Function0 {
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
