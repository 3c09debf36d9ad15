/*
 * Keeps StoreModel.removeProject's place while it is suspended, holding the value it is resumed
 * with and the step label for continuing.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {232},
   m = "removeProject",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class RemoveProjectContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   RemoveProjectContinuation(StoreModel model, Continuation<? super RemoveProjectContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label tells removeProject that execution is resuming through this object,
      // so it restarts from the saved step.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.removeProject(0L, this);
   }
}
