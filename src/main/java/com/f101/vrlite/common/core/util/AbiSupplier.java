/*
 * Kotlin lazy initializer for DeviceAbi's ABI string. invoke reads the value afresh on each call;
 * caching comes from the Lazy in DeviceAbi.
 */
package com.f101.vrlite.common.core.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AbiSupplier extends Lambda implements Function0 {
   public static final AbiSupplier INSTANCE = new AbiSupplier();

   AbiSupplier() {
      super(0);
   }

   public final String getAbi() {
      return DeviceAbi.abiOf(DeviceAbi.INSTANCE);
   }

   @Override
   public Object invoke() {
      return this.getAbi();
   }
}
