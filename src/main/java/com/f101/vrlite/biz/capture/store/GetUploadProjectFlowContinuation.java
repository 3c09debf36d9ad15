/*
 * Holds the state of StoreModel.getUploadProjectFlow while it is suspended: the value it resumes
 * with, the step it has reached and the model it belongs to.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {267},
   m = "getUploadProjectFlow",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class GetUploadProjectFlowContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   GetUploadProjectFlowContinuation(StoreModel model, Continuation<? super GetUploadProjectFlowContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit set on label signals to getUploadProjectFlow that it is being resumed through
      // this continuation and should pick up from its stored step.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.getUploadProjectFlow(0L, this);
   }
}
