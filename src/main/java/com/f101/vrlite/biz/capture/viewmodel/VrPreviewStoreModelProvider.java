/*
 * Shared stateless factory whose invoke builds a new StoreModel on every call, so no two callers
 * get the same store model from it; INSTANCE is created once in the static initializer.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VrPreviewStoreModelProvider extends Lambda<StoreModel> implements Function0<StoreModel> {
   public static final VrPreviewStoreModelProvider INSTANCE;

   public final StoreModel createStoreModel() {
      return new StoreModel();
   }

   @Override
   public StoreModel invoke() {
      return createStoreModel();
   }

   VrPreviewStoreModelProvider() {
      super(0);
   }

   static {
      INSTANCE = new VrPreviewStoreModelProvider();
   }
}
