/*
 * Startup task for networking: configures the Ttnet initializer, initializes it with the
 * application, and then registers the web bridge.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.biz.depend.config.NetworkSettings;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.h5.bridge.XBridgeInitializer;
import com.f101.vrlite.common.network.TtnetInitializer;

public final class TTNetInitTask extends IInitTask {

  @Override
  public void run() {
    // XOR with true negates the flag, so configure gets true when debug mode is off and false when
    // it is on.
    TtnetInitializer.FACTORY.getInstance().configure(NetworkSettings.INSTANCE.isDebugMode() ^ true);
    TtnetInitializer.init$default(TtnetInitializer.FACTORY.getInstance(), AppContextLocator.getAppContext().getApplication(), AppContextLocator.getAppContext().getApplication(), false, 4, null);
    XBridgeInitializer.Instance.registerBridge();
  }
}
