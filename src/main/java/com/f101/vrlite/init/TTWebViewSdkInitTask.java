package com.f101.vrlite.init;


import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.h5.WebSdkInitializer;


public final class TTWebViewSdkInitTask extends IInitTask {

  @Override
  public void run() {
    // The web SDK initializer receives the application together with AllowRequestCheck as its
    // callback.
    WebSdkInitializer.Instance.init(AppContextLocator.getAppContext().getApplication(), AllowRequestCheck.INSTANCE);
  }
}
