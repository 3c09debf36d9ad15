/*
 * Flow collector that records algorithm workflow outcomes in the point-cloud repository, keyed by
 * point-cloud id and the current space creation time. An add result becomes a new record carrying
 * the align-success flag. A lock result updates a record, through the manual-lock update or the
 * auto-snap-align update depending on the result's manual flag. Any other algorithm effect is
 * ignored, and handle returns Unit without suspending.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

final class TraceAlgorithmEffectCollector implements kotlinx.coroutines.flow.FlowCollector {
    final CaptureViewModel captureViewModel;
    final PointCloudCaptureViewModel pointCloudViewModel;

    TraceAlgorithmEffectCollector(CaptureViewModel captureViewModel, PointCloudCaptureViewModel pointCloudViewModel) {
        this.captureViewModel = captureViewModel;
        this.pointCloudViewModel = pointCloudViewModel;
    }

    public final Object handle(AlgorithmContract.AlgorithmEffect effect, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult) {
            // The space creation time is read from capture state as each effect arrives, so the
            // record follows whichever space is current at that moment.
            long spaceCreateTime = ((CaptureContract.CaptureState) this.captureViewModel.getState()).getSpaceCreateTime();
            AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult result = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult) effect;
            long pointCloudId = result.getPointCloudId();
            boolean alignSuccessful = result.getAlignSuccessful();
            // addRecord takes the success flag first, then the id and the time, unlike the two
            // update calls below.
            PointCloudCaptureViewModel.getPointCloudRepository(pointCloudViewModel).addRecord(alignSuccessful, pointCloudId, spaceCreateTime);
        } else if (effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult) {
            long spaceCreateTime = ((CaptureContract.CaptureState) this.captureViewModel.getState()).getSpaceCreateTime();
            AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult result = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult) effect;
            long pointCloudId = result.getPointCloudId();
            boolean alignSuccessful = result.getAlignSuccessful();
            // A manual lock drops alignSuccessful; only the auto-snap update passes it, as its
            // last argument.
            if (result.getManualAlign()) {
                PointCloudCaptureViewModel.getPointCloudRepository(pointCloudViewModel).updateByManualLock(pointCloudId, spaceCreateTime);
            } else {
                PointCloudCaptureViewModel.getPointCloudRepository(pointCloudViewModel).updateByAutoSnapAlign(pointCloudId, spaceCreateTime, alignSuccessful);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        return handle((AlgorithmContract.AlgorithmEffect) o, continuation);
    }
}
