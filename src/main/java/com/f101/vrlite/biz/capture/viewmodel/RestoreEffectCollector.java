/*
 * Flow collector for restore effects: emit casts each value to RestoreEffect, and only for
 * AllPointRestored asks CaptureViewModel to refresh algorithm features; every other effect is
 * ignored.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class RestoreEffectCollector implements FlowCollector {
   final CaptureViewModel viewModel;

   public final Object collectEffect(RestoreContract.RestoreEffect effect, Continuation<? super Unit> continuation) {
      if (effect instanceof RestoreContract.RestoreEffect.AllPointRestored) {
         CaptureViewModel.refreshAlgorithmFeatures(this.viewModel);
      }

      // Returns Unit directly without suspending, so the continuation is never used and collection
      // moves on to the next value at once.
      return Unit.INSTANCE;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      return collectEffect((RestoreContract.RestoreEffect)value, continuation);
   }

   RestoreEffectCollector(CaptureViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
