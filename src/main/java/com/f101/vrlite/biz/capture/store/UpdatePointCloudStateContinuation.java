/*
 * Keeps the state of StoreModel.updatePointCloudState while it is suspended, storing the value it
 * is resumed with and the step label so the state change can finish.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {147},
   m = "updatePointCloudState",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class UpdatePointCloudStateContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   UpdatePointCloudStateContinuation(StoreModel model, Continuation<? super UpdatePointCloudStateContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit added to label lets updatePointCloudState tell a resumption from a fresh call
      // and continue from the step stored in this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.updatePointCloudState(0L, 0L, false, this);
   }
}
