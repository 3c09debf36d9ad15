/*
 * Startup task that initializes KevaSharedPreferences with the application; settings storage and
 * SharedPreferencesFactory build instances of that class.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.prefs.KevaSharedPreferences;

public final class KevaInitTask extends IInitTask {

  @Override
  public void run() {
    KevaSharedPreferences.Companion.init(AppContextLocator.getAppContext().getApplication());
  }
}
