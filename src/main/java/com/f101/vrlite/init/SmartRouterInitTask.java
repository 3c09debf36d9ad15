/*
 * Startup task that initializes the router through SmartRouterInitializer.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.base.router.SmartRouterInitializer;

public final class SmartRouterInitTask extends IInitTask {
  @Override
  public void run() {
    SmartRouterInitializer.INSTANCE.init();
  }
}
