/*
 * Carries StoreModel.removePointCloud across a suspension, keeping the result it is resumed with,
 * its step label and the owning model.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {106},
   m = "removePointCloud",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class RemovePointCloudContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   RemovePointCloudContinuation(StoreModel model, Continuation<? super RemovePointCloudContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit of label set, removePointCloud treats this call as a resumption and goes
      // on from the step recorded here instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.removePointCloud(0L, 0L, this);
   }
}
