/*
 * Flow collector for vertical-view effects on the capture screen. It requests a screenshot of the
 * point-cloud view after two kinds of edit: an editing-view state update that carries a lock
 * state, and a point-cloud translation update. Other effect types are ignored, and unlike
 * PointCloudEffectObserver it makes no restore-progress check.
 */
package com.f101.vrlite.biz.capture.view;

import android.view.SurfaceView;

import com.f101.renderengine.view.FilamentView;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VerticalViewEffectCollector<T> implements FlowCollector {
    final CaptureActivity activity;

    VerticalViewEffectCollector(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onVerticalViewEffect(@NotNull VerticalViewContract.VerticalViewEffect event,
                                             @NotNull Continuation continuation) {
        // 编辑视图状态更新，抓屏
        if (event instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) {

            VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState
                    updateState = (VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) event;

            // A state update with a null lock state is skipped.
            if (updateState.getLockState() != null) {

                FilamentView view = activity.findViewById(
                        CaptureResources.CaptureIds.flv_point_cloud
                );
                // No screenshot is requested when flv_point_cloud is missing from the layout.
                if (view != null) {
                    CaptureActivity.getCapturePresenter(activity)
                            .sendEvent(new CaptureContract.CaptureEvent.ScreenShot((SurfaceView) view));
                }
            }

        } else
            // 点云平移更新，抓屏
            if (event instanceof VerticalViewContract.VerticalViewEffect.PointCloudUpdateTranslation) {

                // Translation updates need no lock-state check; each one requests a capture when
                // the view exists.
                FilamentView view = activity.findViewById(
                        CaptureResources.CaptureIds.flv_point_cloud
                );
                if (view != null) {
                    CaptureActivity.getCapturePresenter(activity)
                            .sendEvent(new CaptureContract.CaptureEvent.ScreenShot((SurfaceView) view));
                }
            }

        // Returns Unit without suspending, whichever branch ran.
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        // Casts each value to VerticalViewEffect; any other type throws ClassCastException.
        return onVerticalViewEffect((VerticalViewContract.VerticalViewEffect) value, continuation);
    }
}
