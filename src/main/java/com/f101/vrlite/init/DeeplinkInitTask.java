package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService;
import com.f101.vrlite.biz.home.HomeActivity;
import com.f101.vrlite.common.service.ServiceLocator;

public final class DeeplinkInitTask extends h_2 {

  @Override
  public void run() {
    // Hands HomeActivity to the deeplink service that ServiceLocator returns.
    ServiceLocator.getService(IDeeplinkService.class).init(HomeActivity.class);
  }
}
