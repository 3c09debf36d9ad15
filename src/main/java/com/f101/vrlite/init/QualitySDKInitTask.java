/*
 * Startup task that configures the quality report SDK: a QualityLogger for its logs, debug mode
 * from the local-test flag, and a QualityReporter built with that same flag.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.d.report.ReportSdk;
import com.d.report.callback.Logger;

public final class QualitySDKInitTask extends IInitTask {

  @Override
  public void run() {
    boolean isDebug = AppInfoLocator.getAppInfo().isLocalTest();
    ReportSdk.setLogger(createLogger());
    ReportSdk.setDebugMode(isDebug);
    ReportSdk.setReporter(new QualityReporter(isDebug));
  }

  private final Logger createLogger() {
    return new QualityLogger();
  }
}
