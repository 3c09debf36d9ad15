/*
 * Startup task that initializes the app-log wrapper with the application and the debug flag of the
 * current environment, read from AppEnvironment when the task runs.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.network.env.config.AppEnvironment;
import com.f101.vrlite.common.applog.AppLogInitializer;

public final class BDTrackerInitTask extends IInitTask {

  @Override
  public void run() {
    AppLogInitializer.INSTANCE.init(AppContextLocator.getAppContext().getApplication(), AppEnvironment.EnvironmentHolder.getInstance().isDebug());
  }
}
