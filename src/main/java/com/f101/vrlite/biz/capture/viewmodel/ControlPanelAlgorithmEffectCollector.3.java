/*
 * Collects algorithm workflow effects for a PointCloudPanelViewModel and turns two of them into
 * panel actions. A successful unlock is passed on to the vertical view as a PointCloudUnlock event
 * carrying the panel's current point cloud. A lock result resets the capture. Every other effect,
 * including a failed unlock, is ignored. emit always completes with Unit and never suspends.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

final class ControlPanelAlgorithmEffectCollector<T> implements FlowCollector<AlgorithmContract.AlgorithmEffect> {
    final PointCloudPanelViewModel viewModel;

    ControlPanelAlgorithmEffectCollector(PointCloudPanelViewModel pointCloudPanelViewModel) {
        this.viewModel = pointCloudPanelViewModel;
    }

    @Override
    public final Object emit(AlgorithmContract.AlgorithmEffect algorithmEffect, Continuation<? super Unit> continuation) {
        AlgorithmContract.AlgorithmEffect effect = algorithmEffect;
        // Only the two workflow result types are handled. Any other AlgorithmEffect falls through
        // to the Unit return without doing anything.
        if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult) {
            // A failed unlock is dropped, so the vertical view only hears about unlocks that
            // succeeded.
            if (((AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult) algorithmEffect).getSuccessful()) {
                VerticalViewViewModel verticalViewViewModel = PointCloudPanelViewModel.access$getVerticalViewViewModel$p(this.viewModel);
                if (verticalViewViewModel == null) {
                    // The vertical view model is a late-initialised property of the panel view
                    // model. If it is still null here, this call throws
                    // UninitializedPropertyAccessException, so collection must not start before
                    // that property is set.
                    Intrinsics.throwUninitializedPropertyAccessException("verticalViewViewModel");
                    verticalViewViewModel = null;
                }
                // The point cloud is read from the panel state at the moment the effect arrives,
                // not taken from the effect itself.
                verticalViewViewModel.sendEvent((ViewEvent) new VerticalViewContract.VerticalViewEvent.PointCloudUnlock(((PointCloudPanelContract.PointCloudPanelState) this.viewModel.getState()).getPointCloud()));
            }
        } else if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult) {
            // A lock result resets the capture whatever its outcome, because its success flag is
            // never checked.
            PointCloudPanelViewModel.access$onResetCapture(this.viewModel);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
