package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

import g.g.a.q;

public final class SettingsInitTask extends h_2 {

  @Override
  public void run() {
    // run() only hands SettingsInitAction to whenBDTrackerDataReady; the action itself runs
    // whenever that callback fires.
    UserInfoLocator.getUserInfo().whenBDTrackerDataReady((q) (SettingsInitAction.INSTANCE));
  }
}
