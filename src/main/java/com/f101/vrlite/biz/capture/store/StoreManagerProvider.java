/*
 * Zero-argument function that looks up the IVRStoreManager service from ServiceLocator on each
 * call; the INSTANCE field lets callers share a single object.
 */
package com.f101.vrlite.biz.capture.store;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager;
import com.f101.vrlite.common.services.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreManagerProvider extends Lambda<IVRStoreManager> implements Function0<IVRStoreManager> {
   public static final StoreManagerProvider INSTANCE = new StoreManagerProvider();

   StoreManagerProvider() {
      // Arity 0 matches Function0, the no-argument function this object implements.
      super(0);
   }

   @Override
   public final IVRStoreManager invoke() {
      return ServiceLocator.getService(IVRStoreManager.class);
   }
}
