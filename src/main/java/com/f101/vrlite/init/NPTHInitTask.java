package com.f101.vrlite.init;

import com.bytedance.frameworks.baselib.network.http.h.g_2;
import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.biz.depend.settings.CameraConnectionStatus;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.apm.godzilla.ApmInitializer;
import com.f101.vrlite.common.crash.CrashReporter;

public final class NPTHInitTask extends IInitTask {

  @Override
  public void run() {
    // Crash reporting is initialized only while the camera connection status reports connected.
    if(CameraConnectionStatus.INSTANCE.isConnected()) {
      CrashReporter.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
    }
    // Exception monitoring has its own independent condition, so either step, both, or neither may
    // run.
    if(g_2.c(AppContextLocator.getAppContext().getApplication())) {
      ApmInitializer.INSTANCE.registerExceptionMonitor();
    }
  }
}
