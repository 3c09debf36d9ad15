/*
 * Keeps the suspended state of StoreModel.getProjectStatusFlow, holding the value it resumes with
 * and its progress label between suspensions.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {278},
   m = "getProjectStatusFlow",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class GetProjectStatusFlowContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   GetProjectStatusFlowContinuation(StoreModel model, Continuation<? super GetProjectStatusFlowContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Turning on the sign bit of label tells getProjectStatusFlow that this object is resuming,
      // so it continues from the saved label rather than starting again.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.getProjectStatusFlow(0L, this);
   }
}
