/*
 * Startup task that looks up the deeplink service through the service locator and initializes it
 * with the HomeActivity class.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService;
import com.f101.vrlite.biz.home.HomeActivity;
import com.f101.vrlite.common.services.ServiceLocator;

public final class DeeplinkInitTask extends IInitTask {

  @Override
  public void run() {
    ServiceLocator.getService(IDeeplinkService.class).init(HomeActivity.class);
  }
}
