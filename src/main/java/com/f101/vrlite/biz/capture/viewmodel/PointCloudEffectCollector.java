/*
 * Flow collector that mirrors point cloud effects into local storage through the restore view
 * model. An added cloud is stored together with the floor read from the capture view model's
 * state. A removed cloud is deleted from the store, and its record is also dropped from the trace
 * view model's point cloud repository. A pose change is saved with its transform, translation and
 * rotation. Every other effect is ignored, and each branch returns Unit without suspending.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import dev.romainguy.kotlin.math.Float3;

final class PointCloudEffectCollector implements FlowCollector {
    final RestoreViewModel viewModel;

    PointCloudEffectCollector(final RestoreViewModel restoreViewModel) {
        viewModel = restoreViewModel;
    }

    public final Object handleEffect(PointCloudContract.PointCloudEffect pointCloudEffect, Continuation<? super Unit> continuation) {
        if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudAddResult) {
            long id = ((PointCloudContract.PointCloudEffect.PointCloudAddResult)pointCloudEffect).getPointCloud().getPointCloudId();
            RestoreViewModel restoreViewModel = this.viewModel;
            // The floor is read from the capture state as it stands when this effect is handled,
            // not when the cloud was created.
            RestoreViewModel.runAddPointCloudToStore(restoreViewModel, id, ((CaptureContract.CaptureState)RestoreViewModel.getCaptureViewModel(restoreViewModel).getState()).getFloor());
        } else if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudRemoveResult) {
            long id = ((PointCloudContract.PointCloudEffect.PointCloudRemoveResult)pointCloudEffect).getPointCloud().getPointCloudId();
            RestoreViewModel.runRemovePointCloudFromStore(this.viewModel, id);
            PointCloudCaptureViewModel.getPointCloudRepository(this.viewModel.traceViewModel).removeRecord(id);
        } else if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudPoseChanged) {
            PointCloudContract.PointCloudEffect.PointCloudPoseChanged pointCloudPoseChanged = (PointCloudContract.PointCloudEffect.PointCloudPoseChanged)pointCloudEffect;
            // Pose changes made in the editing view are saved only on their final action, so
            // intermediate updates are not written. Pose changes from any other source are saved
            // every time.
            if (!pointCloudPoseChanged.isByEditingView() || pointCloudPoseChanged.isFinalAction()) {
                long id = pointCloudPoseChanged.getPointCloud().getPointCloudId();
                // The pose is stored as the whole transform flattened, and as the cloud's
                // translation and rotation, which a restore reads back.
                float[] transform = pointCloudPoseChanged.getTransform().toFloatArray();
                Float3 translation = pointCloudPoseChanged.getPointCloud().getTranslation();
                Float3 rotation = pointCloudPoseChanged.getPointCloud().getRotation();
                RestoreViewModel.runUpdatePointCloudPoseToStore(this.viewModel, id, transform, translation, rotation);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        return handleEffect((PointCloudContract.PointCloudEffect) o, continuation);
    }
}
