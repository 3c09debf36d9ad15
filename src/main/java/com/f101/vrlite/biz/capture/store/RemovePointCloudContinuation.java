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
   final StoreModel this$0;

   RemovePointCloudContinuation(StoreModel model, Continuation<? super RemovePointCloudContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores result and flags a resume in the sign bit of label. removePointCloud is then
      // entered again with this frame as continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.removePointCloud(0L, 0L, (Continuation)this);
   }
}
