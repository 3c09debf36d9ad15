/*
 * Startup task that defers settings setup by handing SettingsInitAction to the user info's
 * whenBDTrackerDataReady.
 */
package com.f101.vrlite.init;


import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;


public final class SettingsInitTask extends IInitTask {

  @Override
  public void run() {
    UserInfoLocator.getUserInfo().whenBDTrackerDataReady(SettingsInitAction.INSTANCE);
  }
}
