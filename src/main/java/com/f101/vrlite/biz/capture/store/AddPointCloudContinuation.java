/*
 * Keeps the suspended state of StoreModel.addPointCloud so that the coroutine can later resume it
 * with the result of the call it was waiting on.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {94},
   m = "addPointCloud",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class AddPointCloudContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   AddPointCloudContinuation(StoreModel model, Continuation<? super AddPointCloudContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this continuation as resuming, so addPointCloud
      // continues from its saved state instead of starting again.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.addPointCloud(0L, 0L, 0L, this);
   }
}
