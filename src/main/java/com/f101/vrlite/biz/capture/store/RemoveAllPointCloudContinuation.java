/*
 * Suspended state of StoreModel.removeAllPointCloud: stores the result it is resumed with and the
 * step label, so the removal can continue after waiting.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {117},
   m = "removeAllPointCloud",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class RemoveAllPointCloudContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   RemoveAllPointCloudContinuation(StoreModel model, Continuation<? super RemoveAllPointCloudContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking label with its sign bit lets removeAllPointCloud recognise a resumption and carry
      // on from the saved step instead of creating new state.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.removeAllPointCloud(0L, this);
   }
}
