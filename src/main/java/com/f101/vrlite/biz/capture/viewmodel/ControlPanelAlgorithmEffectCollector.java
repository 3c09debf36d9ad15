/*
 * Turns algorithm workflow effects from a flow into control-panel UI updates. Each start-of-stage
 * effect maps to a loading action from a matching provider, and that action is sent only when the
 * app runs as a local test. A WorkflowAddResult resets the panel state and hides the loading.
 * Effects of any other type match no branch and are ignored.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class ControlPanelAlgorithmEffectCollector implements FlowCollector {
    final ControlPanelViewModel controlPanelViewModel;

    ControlPanelAlgorithmEffectCollector(ControlPanelViewModel controlPanelViewModel) {
        this.controlPanelViewModel = controlPanelViewModel;
    }

    /**
     * The instanceof checks run in order and the first match wins. isLocalTest is read again for
     * each effect, so a change to it applies from the next effect on. Nothing suspends here, and
     * Unit is returned directly.
     */
    public final Object handleAlgorithmEffect(AlgorithmContract.AlgorithmEffect it, Continuation<? super Unit> continuation) {
        if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.InitStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(AlgorithmInitLoadingProvider.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.PanoDepthStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(DepthMapLoadingProvider.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryGenerateStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(PointCloudGeneratingProvider.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryLoadStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(PointCloudLoadingProvider.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryAddEstimateStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(PoseEstimationLoadingProvider.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.PoseEstimationAddEstimateStart) {
            if (AppInfoLocator.getAppInfo().isLocalTest()) {
                this.controlPanelViewModel.sendAction(ShowPoseEstimatingLoading.INSTANCE);
            }
        } else if (it instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult) {
            // A workflow result is always handled, whatever the isLocalTest setting. The state is
            // updated first, then the loading is hidden.
            this.controlPanelViewModel.setState(new ResetControlPanelStateUpdate(this.controlPanelViewModel));
            this.controlPanelViewModel.sendAction(HideLoadingAction.INSTANCE);
        }

        return Unit.INSTANCE;
    }

    /**
     * Casts each emitted value to AlgorithmEffect. A value of any other type throws
     * ClassCastException before any branch runs.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.handleAlgorithmEffect((AlgorithmContract.AlgorithmEffect) value, continuation);
    }
}
