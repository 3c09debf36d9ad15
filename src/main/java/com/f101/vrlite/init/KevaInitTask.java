package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.prefs.KevaSharedPreferences;

public final class KevaInitTask extends h_2 {

  @Override
  public void run() {
    // Sets up KevaSharedPreferences with the application; the settings storage classes are built
    // on it.
    KevaSharedPreferences.Companion.init(AppContextLocator.getAppContext().getApplication());
  }
}
