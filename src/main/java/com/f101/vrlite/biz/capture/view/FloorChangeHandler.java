/*
 * One-argument Kotlin function object that turns a floor selection into a PointCloudFloorChange
 * event and sends it to the fragment's point-cloud panel view model.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;

final class FloorChangeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<FloorViewBean, kotlin.Unit> {

    final PointCloudPanelFragment fragment;

    FloorChangeHandler(PointCloudPanelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(FloorViewBean o) {
        // Returning Unit lets this object stand in for a Kotlin (FloorViewBean) -> Unit callback.
        onFloorChange(o);
        return kotlin.Unit.INSTANCE;
    }

    public final void onFloorChange(FloorViewBean floor) {
        // A null floor throws here before any event is sent; the event carries the floor's id and
        // enable flag as read at call time.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(floor, "floor");
        fragment.getPointCloudPanelViewModel()
                .sendEvent(new PointCloudPanelContract.PointCloudPanelEvent.PointCloudFloorChange(floor.getFloorId(), floor.getEnable()));
    }
}
