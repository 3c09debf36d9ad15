/*
 * Kotlin lazy initializer for DeviceAbi.is64Bit. It returns "yes" or "no" from Process.is64Bit on
 * API 23 and later, and "unknown" on older releases, where that call does not exist.
 */
package com.f101.vrlite.common.core.util;

import android.os.Build;
import android.os.Process;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Is64BitSupplier extends Lambda implements Function0 {
   public static final Is64BitSupplier INSTANCE = new Is64BitSupplier();

   Is64BitSupplier() {
      super(0);
   }

   public final String is64Bit() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (Process.is64Bit() ? "yes" : "no") : "unknown";
   }

   @Override
   public Object invoke() {
      return this.is64Bit();
   }
}
