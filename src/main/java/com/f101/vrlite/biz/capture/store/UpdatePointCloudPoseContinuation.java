/*
 * Holds StoreModel.updatePointCloudPose's state across a suspension: the result it is resumed
 * with, the step label and the owning model, so the pose update can continue.
 */
package com.f101.vrlite.biz.capture.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {132},
   m = "updatePointCloudPose",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class UpdatePointCloudPoseContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   UpdatePointCloudPoseContinuation(StoreModel model, Continuation<? super UpdatePointCloudPoseContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label tells updatePointCloudPose that this is a resumption, so it
      // resumes at the saved step rather than starting again.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.updatePointCloudPose(0L, 0L, null, null, null, this);
   }
}
