/*
 * Reports the device's supported CPU ABIs, and whether the process is 64-bit, as strings. A Kotlin
 * Lazy computes each value once, on first access. The getAbi Lazy calls AbiSupplier, which reaches
 * readAbi through abiOf; is64Bit uses Is64BitSupplier.
 */
package com.f101.vrlite.common.core.util;

import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceAbi {
   public static final DeviceAbi INSTANCE = new DeviceAbi();
   private static final Lazy abiLazy = LazyKt.lazy(AbiSupplier.INSTANCE);
   private static final Lazy is64BitLazy = LazyKt.lazy(Is64BitSupplier.INSTANCE);

   private DeviceAbi() {
   }

   /**
    * Static bridge that lets AbiSupplier, in the same package, reach the private readAbi.
    */
   public static final String abiOf(DeviceAbi deviceAbi) {
      return deviceAbi.readAbi();
   }

   // Comma-separated list of supported ABIs, or "unknown" when none can be read.
   private final String readAbi() {
      StringBuilder abi;
      String result;
      try {
         abi = new StringBuilder();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            Intrinsics.checkNotNullExpressionValue(abis, "abis");
            int lastIndex = ArraysKt.getLastIndex(abis);
            int length = abis.length;
            int i = 0;

            // index counts the items appended so far, so a comma follows every item but the last:
            // {arm64-v8a, armeabi-v7a} gives "arm64-v8a,armeabi-v7a".
            for(int index = 0; i < length; ++i) {
               String item = abis[i];
               ++index;
               abi.append(item);
               if (index - 1 < lastIndex) {
                  abi.append(",");
               }
            }
         } else {
            // Before Lollipop, only the single primary CPU_ABI is used.
            abi = new StringBuilder(Build.CPU_ABI);
         }

         boolean notEmpty;
         // An empty SUPPORTED_ABIS array or an empty CPU_ABI leaves the builder empty, so the
         // method falls through to "unknown".
         if (abi.length() > 0) {
            notEmpty = true;
         } else {
            notEmpty = false;
         }

         if (notEmpty) {
            result = abi.toString();
            Intrinsics.checkNotNullExpressionValue(result, "abi.toString()");
            return result;
         }
      } catch (Exception e) {
         // fall back to "unknown"
      }

      return "unknown";
   }

   public final String getAbi() {
      return (String)abiLazy.getValue();
   }

   public final String is64Bit() {
      return (String)is64BitLazy.getValue();
   }
}
