/*
 * Flow collector for point-cloud effects on the capture screen. A remove result notifies
 * CaptureActivity. Any effect that finishes a point-cloud change asks the capture presenter for a
 * fresh screenshot of the point-cloud view, except while a restore is running.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.renderengine.view.FilamentView;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.contract.RestoreContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PointCloudEffectObserver<T> implements FlowCollector {

    PointCloudEffectObserver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onPointCloudEffect(@NotNull PointCloudContract.PointCloudEffect effect,
                                           @NotNull Continuation continuation) {

        // A remove result is handled here and again by the screenshot check below.
        if (effect instanceof PointCloudContract.PointCloudEffect.PointCloudRemoveResult) {
            CaptureActivity.onPointCloudRemoved(this.activity);
        }

        // Qualifying effects are a pose change flagged as final, an add, an add-all or a remove
        // result; intermediate pose updates are skipped. The restore state is read at emission
        // time, so nothing is captured while isInProgress is true.
        if ((effect instanceof PointCloudContract.PointCloudEffect.PointCloudPoseChanged
                && ((PointCloudContract.PointCloudEffect.PointCloudPoseChanged) effect).isFinalAction()
                || effect instanceof PointCloudContract.PointCloudEffect.PointCloudAddResult
                || effect instanceof PointCloudContract.PointCloudEffect.PointCloudAddAllResult
                || effect instanceof PointCloudContract.PointCloudEffect.PointCloudRemoveResult)
                && !((RestoreContract.RestoreState) CaptureActivity.getRestoreViewModel(this.activity).getState()).isInProgress()) {
            FilamentView view = this.activity.findViewById(CaptureResources.CaptureIds.flv_point_cloud);

            // If flv_point_cloud is not in the layout, findViewById returns null and no screenshot
            // is requested.
            if (view != null) {
                CaptureActivity.getCapturePresenter(this.activity)
                        .sendEvent(new CaptureContract.CaptureEvent.ScreenShot(view));
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        return onPointCloudEffect((PointCloudContract.PointCloudEffect) value, continuation);
    }

    final CaptureActivity activity;
}
