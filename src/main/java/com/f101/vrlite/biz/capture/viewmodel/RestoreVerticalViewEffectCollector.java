/*
 * Flow collector that saves vertical-view edits to local storage. A lock change on a point cloud
 * in the editing view is written as a locked flag through the restore view model. A translation
 * update is written as the space's cloud offset through a StoreModel, keyed by the space id from
 * the capture view model's current state. Other effects are ignored.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.store.StoreModel;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

final class RestoreVerticalViewEffectCollector implements FlowCollector {
    final RestoreViewModel viewModel;

    RestoreVerticalViewEffectCollector(final RestoreViewModel restoreViewModel) {
        viewModel = restoreViewModel;
    }

    public final Object handleEffect(VerticalViewContract.VerticalViewEffect verticalViewEffect, Continuation<? super Unit> continuation) {
        if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) {
            VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState updateState = (VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState)verticalViewEffect;
            // Updates with no lock state carry no lock change and are skipped. Any state other
            // than LOCKED is stored as unlocked.
            if (updateState.getLockState() != null) {
                long id = updateState.getPointCloud().getPointCloudId();
                boolean locked = updateState.getLockState() == LockState.LOCKED;
                RestoreViewModel.runUpdatePointCloudLockToStore(this.viewModel, id, locked);
            }
        } else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudUpdateTranslation) {
            // A new StoreModel is created for every translation effect; no store instance is kept
            // between effects.
            StoreModel storeModel = new StoreModel();
            long spaceId = ((CaptureContract.CaptureState)RestoreViewModel.getCaptureViewModel(this.viewModel).getState()).getSpaceId();
            VerticalViewContract.VerticalViewEffect.PointCloudUpdateTranslation updateTranslation = (VerticalViewContract.VerticalViewEffect.PointCloudUpdateTranslation)verticalViewEffect;
            Object result = storeModel.updateCloudOffset(spaceId, updateTranslation.getTranslationX(), updateTranslation.getTranslationY(), continuation);
            // Hand a suspension back to the caller
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            // When the update completes without suspending, its result is dropped and Unit is
            // returned.
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        return handleEffect((VerticalViewContract.VerticalViewEffect) o, continuation);
    }
}
