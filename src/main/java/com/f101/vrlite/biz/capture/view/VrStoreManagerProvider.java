/*
 * Looks up the IVRStoreManager service from the service locator on each invoke; the shared
 * INSTANCE holds no state, so one object can serve as the lazy initializer everywhere.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager;
import com.f101.vrlite.common.services.ServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VrStoreManagerProvider extends Lambda<IVRStoreManager> implements Function0<IVRStoreManager> {
  public static final VrStoreManagerProvider INSTANCE = new VrStoreManagerProvider();

  VrStoreManagerProvider() {
    super(0);
  }

  public final IVRStoreManager getVrStoreManager() {
    return ServiceLocator.get(IVRStoreManager.class);
  }

  @Override
  public IVRStoreManager invoke() {
    return getVrStoreManager();
  }
}
