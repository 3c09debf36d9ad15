/*
 * Suspended state of StoreModel.removeRemoteProject, storing the value it is resumed with, its
 * step label and the model to call back into.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {243},
   m = "removeRemoteProject",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class RemoveRemoteProjectContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   RemoveRemoteProjectContinuation(StoreModel model, Continuation<? super RemoveRemoteProjectContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label makes removeRemoteProject see a resumption and proceed from
      // the step stored here instead of starting again.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.removeRemoteProject(null, this);
   }
}
