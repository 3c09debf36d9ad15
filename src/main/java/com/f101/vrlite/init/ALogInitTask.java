/*
 * Startup task that initializes the ALog initializer with the application taken from the app
 * context locator.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.monitor.ALogInitializer;

public final class ALogInitTask extends IInitTask {

  @Override
  public void run() {
    ALogInitializer.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
  }
}
