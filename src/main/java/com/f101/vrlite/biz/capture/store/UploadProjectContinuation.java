/*
 * Saves StoreModel.uploadProject's progress across a suspension, keeping the value it is resumed
 * with, its step label and the model, so the upload can continue after the awaited call returns.
 */
package com.f101.vrlite.biz.capture.store;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "StoreModel.kt",
   l = {254},
   m = "uploadProject",
   c = "com.f101.vrlite.biz.capture.model.StoreModel"
)
final class UploadProjectContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StoreModel storeModel;

   UploadProjectContinuation(StoreModel model, Continuation<? super UploadProjectContinuation> completion) {
      super((Continuation) completion);
      this.storeModel = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Turning on the sign bit of label marks a resumption, so uploadProject continues from the
      // recorded step instead of setting up fresh state.
      this.label |= Integer.MIN_VALUE;
      return this.storeModel.uploadProject(0L, (ProjectProcessor)null, this);
   }
}
