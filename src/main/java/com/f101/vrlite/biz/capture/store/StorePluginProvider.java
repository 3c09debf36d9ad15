/*
 * Zero-argument function that fetches the IVRStorePlugin service from ServiceLocator whenever it
 * is invoked; callers can share the single INSTANCE.
 */
package com.f101.vrlite.biz.capture.store;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin;
import com.f101.vrlite.common.services.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StorePluginProvider extends Lambda<IVRStorePlugin> implements Function0<IVRStorePlugin> {
   public static final StorePluginProvider INSTANCE = new StorePluginProvider();

   StorePluginProvider() {
      // Passes arity 0 to match the Function0 interface.
      super(0);
   }

   @Override
   public final IVRStorePlugin invoke() {
      return ServiceLocator.getService(IVRStorePlugin.class);
   }
}
