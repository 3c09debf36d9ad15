package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.monitor.ALogInitializer;

/**
 * Startup task that initializes ALog with the application from AppContextLocator.
 */
public final class ALogInitTask extends h_2 {

  @Override
  public void run() {
    ALogInitializer.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
  }
}
