/*
 * Startup task that sets up crash reporting and exception monitoring, each under its own
 * condition.
 */
package com.f101.vrlite.init;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.biz.depend.settings.CameraConnectionStatus;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.apm.godzilla.ApmInitializer;
import com.f101.vrlite.common.crash.CrashReporter;

public final class NPTHInitTask extends IInitTask {

  @Override
  public void run() {
    // Crash reporting is initialized only while the debug panel's npth_enabled flag is on.
    if(CameraConnectionStatus.INSTANCE.getNpthEnabled()) {
      CrashReporter.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
    }
    // This check is independent of the npth_enabled flag. Only the main process registers the APM
    // exception monitor, so other processes get at most crash reporting.
    if(ProcessUtils.isMainProcess(AppContextLocator.getAppContext().getApplication())) {
      ApmInitializer.INSTANCE.registerExceptionMonitor();
    }
  }
}
