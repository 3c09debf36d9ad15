/*
 * Collects algorithm effects for the capture view model and turns each workflow result into a call
 * on one of the view model's static helpers. emit casts each value and hands it to collectEffect.
 * Each of the four result types has a success path, which calls its own dispatch helper, and a
 * failure path, which logs a tagged error and passes the result's error message to
 * dispatchMessage. No state is kept between effects beyond the view model reference.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes workflow add, remove, lock and unlock results to the view model; every other algorithm
 * effect is ignored.
 */
final class CaptureAlgorithmEffectCollector implements FlowCollector {
   /**
    * The view model whose helpers receive every dispatch and message; set once by the constructor
    * and never changed.
    */
   final CaptureViewModel viewModel;

   public final Object collectEffect(AlgorithmContract.AlgorithmEffect effect, Continuation<? super Unit> continuation) {
      // The four checks form one else-if chain, so an effect enters at most one branch. An effect
      // of any other type reaches the return with no call made.
      if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult) {
         AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult addResult = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult)effect;
         // Success and failure are exclusive in each branch. A failure is logged and its message
         // is shown to the user, and no workflow dispatch happens.
         if (addResult.getSuccessful()) {
            CaptureViewModel.dispatchWorkflowAdd(this.viewModel, addResult);
         } else {
            // The log line carries no detail from the result. Only getErrorMessage reaches the
            // user, through dispatchMessage.
            ALog.e("VrLite.capture", "CaptureViewModel.initAlgorithmWorkflowViewModel() WorkflowAdd失败");
            CaptureViewModel.dispatchMessage(this.viewModel, addResult.getErrorMessage());
         }
      } else if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult) {
         AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult removeResult = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult)effect;
         if (removeResult.getSuccessful()) {
            CaptureViewModel.dispatchWorkflowRemove(this.viewModel, removeResult);
         } else {
            ALog.e("VrLite.capture", "CaptureViewModel.initAlgorithmWorkflowViewModel() WorkflowRemove失败");
            CaptureViewModel.dispatchMessage(this.viewModel, removeResult.getErrorMessage());
         }
      } else if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult) {
         AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult lockResult = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult)effect;
         if (lockResult.getSuccessful()) {
            // The lock is dispatched before the feature refresh is requested, so the two calls
            // always happen in this order.
            CaptureViewModel.dispatchWorkflowLock(this.viewModel, lockResult);
            // Only a successful lock also refreshes algorithm features, using the default
            // argument; a successful unlock does not refresh them.
            CaptureViewModel.refreshAlgorithmFeatures(this.viewModel);
         } else {
            ALog.e("VrLite.capture", "CaptureViewModel.initAlgorithmWorkflowViewModel() WorkflowLock失败");
            CaptureViewModel.dispatchMessage(this.viewModel, lockResult.getErrorMessage());
         }
      } else if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult) {
         AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult unlockResult = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult)effect;
         if (unlockResult.getSuccessful()) {
            // An unlock result ends after its dispatch. Unlike the lock branch, it triggers no
            // further call on the view model.
            CaptureViewModel.dispatchWorkflowUnlock(this.viewModel, unlockResult);
         } else {
            ALog.e("VrLite.capture", "CaptureViewModel.initAlgorithmWorkflowViewModel() WorkflowUnlock失败");
            CaptureViewModel.dispatchMessage(this.viewModel, unlockResult.getErrorMessage());
         }
      }

      // Returns Unit directly, so this collector never suspends.
      return Unit.INSTANCE;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      // A value that is not an AlgorithmEffect throws ClassCastException here, before any branch
      // runs.
      return collectEffect((AlgorithmContract.AlgorithmEffect)value, continuation);
   }

   /**
    * Package-private, so only code in this package can create the collector.
    */
   CaptureAlgorithmEffectCollector(CaptureViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
