package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.renderengine.math.MatrixBase;
import com.f101.renderengine.math.Quaternion;
import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import vecmath.Vector3;
import vecmath.Vector4;

/**
 * Mirrors point-cloud effects into local storage. Adds, removes and pose changes each trigger the
 * matching store call; other effects are ignored.
 */
final class PointCloudEffectCollector<T> implements FlowCollector {
    final RestoreViewModel viewModel;

    PointCloudEffectCollector(final RestoreViewModel restoreViewModel) {
        viewModel = restoreViewModel;
    }

    public final Object handleEffect(PointCloudContract.PointCloudEffect pointCloudEffect, Continuation<? super Unit> dVar) {
        if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudAddResult) {
            long id = ((PointCloudContract.PointCloudEffect.PointCloudAddResult)pointCloudEffect).getPointCloud().getId();
            RestoreViewModel restoreViewModel = this.viewModel;
            // The new cloud is stored under the floor in the capture state at the moment the
            // effect arrives.
            RestoreViewModel.runAddPointCloudToStore(restoreViewModel, id, ((CaptureContract.CaptureState)RestoreViewModel.getCaptureViewModel(restoreViewModel).getState()).getFloor());
        } else if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudRemoveResult) {
            long id = ((PointCloudContract.PointCloudEffect.PointCloudRemoveResult)pointCloudEffect).getPointCloud().getId();
            RestoreViewModel.runRemovePointCloudFromStore(this.viewModel, id);
            RestoreViewModel.getLocalStore(this.viewModel).selectSpace(id);
        } else if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudPoseChanged) {
            PointCloudContract.PointCloudEffect.PointCloudPoseChanged pointCloudPoseChanged = (PointCloudContract.PointCloudEffect.PointCloudPoseChanged)pointCloudEffect;
            // Poses from the editing view are saved only on the final action, so intermediate
            // moves cause no store writes. Pose changes from any other source are always saved.
            if (!pointCloudPoseChanged.isByEditingView() || pointCloudPoseChanged.isFinalAction()) {
                long id = pointCloudPoseChanged.getPointCloud().getId();
                // The pose is stored three ways: the whole transform flattened in row order, its
                // translation, and its rotation as a quaternion.
                float[] fArr = Transforms.toFloatArray(pointCloudPoseChanged.getTransform(), MatrixBase.ROW_BASE);
                Vector3 translation = pointCloudPoseChanged.getTransform().getTranslation();
                Vector4 position = new Vector4(translation.getX(), translation.getY(), translation.getZ());
                Quaternion quaternion = Transforms.quaternionFromMatrix(pointCloudPoseChanged.getTransform());
                Vector4 vector4 = quaternion.toVector4();
                RestoreViewModel.runUpdatePointCloudPoseToStore(this.viewModel, id, fArr, position, vector4);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        return handleEffect((PointCloudContract.PointCloudEffect) o, continuation);
    }
}
