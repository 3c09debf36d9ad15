/*
 * Startup task that hands the application to the APM initializer's initMonitor.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.apm.godzilla.ApmInitializer;

public final class GodzillaInitTask extends IInitTask {

  @Override
  public void run() {
    ApmInitializer.INSTANCE.initMonitor(AppContextLocator.getAppContext().getApplication());
  }
}
