/*
 * Startup task that gives the common monitor initializer the application and then starts it, in
 * that order.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.monitor.CommonMonitorInitializer;

public final class CommonMonitorInitTask extends IInitTask {

  @Override
  public void run() {
    CommonMonitorInitializer.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
    CommonMonitorInitializer.INSTANCE.start();
  }
}
