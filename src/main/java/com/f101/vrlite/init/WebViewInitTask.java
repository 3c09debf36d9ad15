/*
 * Startup task that initializes the web view monitor helper with the application taken from the
 * app context locator.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.h5.WebViewMonitorHelper;

public final class WebViewInitTask extends IInitTask {

  @Override
  public void run() {
    WebViewMonitorHelper.Instance.init(AppContextLocator.getAppContext().getApplication());
  }
}
