/*
 * Flow collector for vertical-view events that forwards a click on the point-cloud view to
 * CaptureActivity.onPointCloudViewClicked. Every other event type is ignored.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VerticalViewEventCollector<T> implements FlowCollector {
    final CaptureActivity activity;

    VerticalViewEventCollector(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onVerticalViewEvent(@NotNull VerticalViewContract.VerticalViewEvent event,
                                            @NotNull Continuation continuation) {
        // Only this event type is acted on, and the event's own fields are not read.
        if (event instanceof VerticalViewContract.VerticalViewEvent.PointCloudViewClicked) {

            CaptureActivity.onPointCloudViewClicked(this.activity);

        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        // Each value is cast to VerticalViewEvent, and Unit is returned once the click handler
        // finishes.
        return onVerticalViewEvent((VerticalViewContract.VerticalViewEvent) value, continuation);
    }
}
